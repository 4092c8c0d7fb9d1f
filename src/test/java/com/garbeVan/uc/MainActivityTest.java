/*
 * Drives MainActivity under Robolectric and checks what it passes to Android, to Unity and to the
 * push and WeChat SDK classes. Every test launches through launch(), which keeps the controller
 * for the lifecycle tests. Unity messages, push calls and WeChat calls are all read back from
 * ShadowLog by tag, so each expected list covers everything logged during that test. The photo,
 * camera and screen tests feed activity results in through ShadowActivity, then check the saved
 * PNG's header and the single message Unity received.
 */
package com.garbeVan.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.view.View;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.util.DataSource;

@RunWith(org.robolectric.RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /**
     * A new folder for each test, removed afterwards; the image and audio tests write their files
     * here.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Kept so the lifecycle tests can pause, stop and resume the same activity that launch
     * created.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    private MainActivity launch() {
        // setup() takes the activity through create, start and resume, so everything onCreate
        // sends has already been logged when this returns.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return activity = controller.get();
    }

    /** What Unity received, as the UnityPlayer stand-in logs it. */
    public static List<String> unity() {
        // Each entry has the form receiver.method(message), matching the strings that the
        // assertions compare.
        return logs("UnitySendMessage");
    }

    static List<String> logs(String tag) {
        List<String> out = new ArrayList<String>();
        // Entries come back in logging order, which the ordered list comparisons in the tests rely
        // on.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            out.add(item.msg);
        }
        return out;
    }

    /**
     * Encodes a blank ARGB_8888 bitmap of the given size as PNG bytes; PNG is lossless, so the
     * quality value of 100 has no effect.
     */
    static byte[] png(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static void assertSavedPng(String path, int width, int height) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is decoded: decodeStream returns no bitmap but fills outMimeType,
        // outWidth and outHeight, which is all this check needs.
        options.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(path)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        assertEquals("image/png", options.outMimeType);
        assertEquals(width, options.outWidth);
        assertEquals(height, options.outHeight);
    }

    @Test
    public void launchKeepsScreenOnStartsPushWorkAndRegistersWeChat() {
        launch();
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // With no bind flag stored, launch must call startWork exactly once, with login type 0.
        assertEquals(Arrays.asList("startWork loginType=0 key=YOUR_BAIDU_PUSH_API_KEY"), logs("PushManager"));
        assertEquals(Arrays.asList("registerApp YOUR_WECHAT_APP_ID"), logs("WXAPI"));
    }

    @Test
    public void launchStartsNoPushWorkOnceBound() {
        // commit writes synchronously, so the flag is stored before launch reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("bind_flag", true).commit();
        launch();
        assertTrue(logs("PushManager").isEmpty());
    }

    @Test
    public void openUrlStartsViewIntent() {
        launch().OpenUrl("http://example.com/news");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("http://example.com/news"), intent.getData());
    }

    @Test
    public void nowVersionIsManifestVersionName() {
        assertEquals("1.0", launch().GetNowVersion());
    }

    @Test
    public void systemInfoJoinsDeviceValues() throws Exception {
        launch();
        // These values are set after launch, so getSystemInfo must read them when it is called,
        // not during onCreate.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // 300L << 20 is 300 MiB (314572800 bytes); the expected usememory is this figure formatted
        // by Formatter.formatFileSize.
        memoryInfo.availMem = 300L << 20;
        shadowOf((ActivityManager) activity.getSystemService(Activity.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);
        long totalKb;
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            // The first line of /proc/meminfo reads "MemTotal: N kB". Splitting on whitespace puts
            // N at index 1, which is then multiplied by 1024 to give bytes.
            totalKb = Long.parseLong(reader.readLine().split("\\s+")[1]);
        }
        // The fields come in this fixed order, joined with & and concatenated as they are, so no
        // value is URL-encoded.
        assertEquals("do=init&udid=a1b2&cpu=" + Build.CPU_ABI + "&androidos=" + Build.VERSION.RELEASE
                + "&device=" + Build.MODEL + "&usememory=" + Formatter.formatFileSize(activity, 300L << 20)
                + "&totalmemory=" + Formatter.formatFileSize(activity, totalKb * 1024), activity.getSystemInfo());
    }

    @Test
    public void deviceIdsComeFromTelephonyAndWifi() {
        launch();
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Activity.TELEPHONY_SERVICE);
        shadowOf(telephony).setDeviceId("867530900000001");
        shadowOf(telephony).setSubscriberId("460021234567890");
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setMacAddress("02:11:22:33:44:55");
        shadowOf((WifiManager) activity.getSystemService(Activity.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
        assertEquals("867530900000001", activity.GetIMEI());
        assertEquals("460021234567890", activity.GetIMSI());
        assertEquals("02:11:22:33:44:55", activity.GetMacAddr());
    }

    @Test
    public void carrierFollowsImsiPrefix() {
        launch();
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Activity.TELEPHONY_SERVICE);
        // Each pair is an IMSI and the expected carrier name. Prefixes 46000 and 46002 share one
        // name, while 46001 and 46003 each have their own. Any other prefix, or a null IMSI, must
        // give an empty string.
        String[][] cases = {{"460001234567890", "中国移动"}, {"460021234567890", "中国移动"},
                {"460011234567890", "中国联通"}, {"460031234567890", "中国电信"}, {"310260000000000", ""}, {null, ""}};
        for (String[] c : cases) {
            shadowOf(telephony).setSubscriberId(c[0]);
            // The IMSI is the assertion message, so a failure shows which case broke; for the null
            // case the message is null.
            assertEquals(c[0], c[1], activity.GetTC());
        }
    }

    @Test
    public void networkIsWifiMobileExtraInfoOrNone() {
        launch();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Activity.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("wifi", activity.GetNetWork());
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        // For a mobile network the expected result is the network's extra info (its APN name)
        // rather than a type label.
        shadowOf(mobile).setExtraInfo("cmnet");
        shadowOf(connectivity).setActiveNetworkInfo(mobile);
        assertEquals("cmnet", activity.GetNetWork());
        // With no active network the result is an empty string, not null.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals("", activity.GetNetWork());
    }

    @Test
    public void dialogButtonsSendTheirMessages() {
        // A third argument of 2 shows no dialog at all, so the latest dialog is still null
        // afterwards.
        launch().showDialog("t", "m", 2, "Go", "onDialog", "ok", "cancel");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        activity.showDialog("t", "m", 0, "Go", "onDialog", "ok", "cancel");
        AlertDialog one = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(one.isShowing());
        // With 0 the dialog has only the positive button; the negative one is present but hidden.
        assertEquals(View.GONE, one.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        one.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The click is posted as a message to the main looper; idling runs it so the Unity message
        // is sent before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        activity.showDialog("t", "m", 1, "Go", "onDialog", "ok", "cancel");
        AlertDialog two = ShadowAlertDialog.getLatestAlertDialog();
        two.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Each button sends its own label as the argument to Go.onDialog, and clicking a button
        // closes its dialog.
        assertEquals(Arrays.asList("Go.onDialog(ok)", "Go.onDialog(cancel)"), unity());
        assertFalse(two.isShowing());
    }

    /** Answers the crop request with a 128x128 bitmap and checks it saved and Unity told. */
    private void answerCrop(ShadowActivity shadow, Uri expectedImage, String path, String message) throws IOException {
        // The crop must ask for a 1:1 aspect and 128x128 output, with return-data set so that the
        // bitmap comes back in the result's "data" extra.
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(expectedImage, crop.getData());
        assertEquals(1, crop.getIntExtra("aspectX", 0));
        assertEquals(1, crop.getIntExtra("aspectY", 0));
        assertEquals(128, crop.getIntExtra("outputX", 0));
        assertEquals(128, crop.getIntExtra("outputY", 0));
        assertTrue(crop.getBooleanExtra("return-data", false));
        Bitmap cropped = Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888);
        // The result carries the cropped bitmap under "data", as return-data asked; the activity
        // must write it as a PNG to path.
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        assertSavedPng(path, 128, 128);
        // Unity must have received only this one message, so no earlier step in the flow sent
        // anything.
        assertEquals(Arrays.asList(message), unity());
    }

    @Test
    public void pickedPhotoIsCroppedSavedAndReported() throws IOException {
        // The photos subfolder does not exist yet, so saving the cropped image has to create it.
        String dir = tmp.getRoot() + "/photos/";
        ShadowActivity shadow = shadowOf(launch());
        activity.OpenPhotoPickerView(dir, "bg.png", "Go", "onPhoto");
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        // A cancelled pick must start nothing further, so no crop request follows.
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivityForResult());

        activity.OpenPhotoPickerView(dir, "bg.png", "Go", "onPhoto");
        pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        assertEquals("image/*", pick.getType());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        answerCrop(shadow, picked, dir + "bg.png", "Go.onPhoto(1)");
    }

    /**
     * Plays the device's media provider: for an app targeting SDK 22, Android has it scan the file
     * that the camera is to write, and hands the camera the content uri it gives.
     */
    public static class MediaProvider extends ContentProvider {
        static final Uri SCANNED = Uri.parse("content://media/external/images/media/1");
        /**
         * Static so the test can read what the provider instance that Robolectric created
         * recorded; the shown code never resets it.
         */
        static String scannedPath;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Records the file path the media scan was asked for and answers with the fixed
            // content uri under EXTRA_STREAM.
            scannedPath = arg;
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, SCANNED);
            return out;
        }

        /**
         * Only call is exercised; the remaining operations return empty results.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void cameraPhotoIsCroppedSavedAndReported() throws IOException {
        String dir = tmp.getRoot() + "/";
        // Registers the provider under the media authority, so the activity's resolver calls to
        // the media provider land in MediaProvider.call.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        ShadowActivity shadow = shadowOf(launch());
        activity.OpenCameraPickerView(dir, "cam.png", "Go", "onCamera");
        Intent camera = shadow.getNextStartedActivityForResult().intent;
        Uri file = Uri.fromFile(new File(dir, "cam.png"));
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertEquals(MediaProvider.SCANNED, camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        assertEquals(file.getPath(), MediaProvider.scannedPath);
        // A camera result carries no data intent. The activity must crop the file it asked the
        // camera to write, so the crop's data is the file uri, not the scanned content uri.
        shadow.receiveResult(camera, Activity.RESULT_OK, null);
        answerCrop(shadow, file, dir + "cam.png", "Go.onCamera(1)");
    }

    @Test
    public void chosenScreenImageIsSavedWhole() throws IOException {
        ShadowActivity shadow = shadowOf(launch());
        // OnClickSelectScreen takes no arguments and uses these fields, so they are set directly
        // before the call.
        activity.mFilePath = tmp.getRoot() + "/";
        activity.mPhotoName = "screen.png";
        activity.mGOName = "Go";
        activity.mMethod = "onScreen";
        activity.OnClickSelectScreen();
        Intent choose = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, choose.getAction());
        assertEquals("image/*", choose.getType());
        Uri chosen = Uri.parse("content://media/external/images/media/9");
        // The resolver serves these PNG bytes when the activity opens the chosen uri.
        shadowOf(activity.getContentResolver()).registerInputStream(chosen, new ByteArrayInputStream(png(40, 30)));
        shadow.receiveResult(choose, Activity.RESULT_OK, new Intent().setData(chosen));
        // The image is saved at its original 40x30 size, with no crop step.
        assertSavedPng(activity.mFilePath + "screen.png", 40, 30);
        assertEquals(Arrays.asList("Go.onScreen(1)"), unity());

        // A path that goes through a regular file cannot be a directory, so the save fails and
        // Unity must receive nothing new.
        activity.mFilePath = tmp.newFile("notADirectory") + "/";
        activity.OnClickSelectScreen();
        // Registered again because the first stream was already read during the earlier save.
        shadowOf(activity.getContentResolver()).registerInputStream(chosen, new ByteArrayInputStream(png(40, 30)));
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(chosen));
        assertEquals(Arrays.asList("Go.onScreen(1)"), unity());
    }

    @Test
    public void recordingMutesMusicRecordsAmrAndReportsTheFile() throws Exception {
        String dir = tmp.getRoot().getPath();
        AudioManager audio = (AudioManager) launch().getSystemService(Activity.AUDIO_SERVICE);
        // Music volume starts at 7 so that the restore after stopping can be checked.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        activity.AVAudioRecorderAndroid(dir, "voice.amr");
        // Starting a recording mutes the music stream to 0.
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The recorder is read through reflection from the activity's mMediaRecorder field.
        java.lang.reflect.Field field = MainActivity.class.getDeclaredField("mMediaRecorder");
        field.setAccessible(true);
        ShadowMediaRecorder recorder = shadowOf((MediaRecorder) field.get(activity));
        assertEquals(MediaRecorder.AudioSource.MIC, recorder.getAudioSource());
        assertEquals(MediaRecorder.OutputFormat.AMR_NB, recorder.getOutputFormat());
        assertEquals(MediaRecorder.AudioEncoder.AMR_NB, recorder.getAudioEncoder());
        // The directory is given without a trailing slash, so the activity must insert one between
        // the directory and the name.
        assertEquals(dir + "/voice.amr", recorder.getOutputPath());
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());

        // Stopping must release the recorder and bring the music volume back to 7.
        activity.AVAudioRecorderStop(0);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // Gives the recorded file a 3200 ms duration, which becomes the "time" value that Unity
        // receives.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.parse(dir + "/voice.amr")),
                new ShadowMediaPlayer.MediaInfo(3200, 0));
        List<MediaPlayer> players = new ArrayList<MediaPlayer>();
        // Captures every MediaPlayer the activity creates, so the test can check afterwards that
        // it was released.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // The arguments 5 and 2 come back as roleId and type. The duration comes from a player
        // that must end in the END state, meaning it was released after being read.
        activity.AVAudioRecorderSend(5, 2);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        List<String> sent = unity();
        String prefix = "NdInterface.AndroidStopRecorder(";
        assertTrue(sent.get(0).startsWith(prefix));
        // Removing the prefix and the closing parenthesis leaves the JSON object on its own.
        JSONObject json = new JSONObject(sent.get(0).substring(prefix.length(), sent.get(0).length() - 1));
        assertEquals(dir + "/voice.amr", json.getString("file"));
        assertEquals(5, json.getInt("roleId"));
        assertEquals(3200, json.getInt("time"));
        assertEquals(2, json.getInt("type"));
    }

    @Test
    public void amrFilePlaysAndIsReleasedWhenDone() {
        String path = tmp.getRoot() + "/voice.amr";
        String missing = tmp.getRoot() + "/missing.amr";
        // A 1000 ms clip, so playback completes once the looper is idled for that long.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Opening the missing file throws IOException when its data source is set.
        ShadowMediaPlayer.addException(DataSource.toDataSource(missing), new IOException("missing"));
        List<MediaPlayer> created = new ArrayList<MediaPlayer>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created.add(player));
        launch().AVAudioPlayOneAmrFile(path);
        ShadowMediaPlayer player = shadowOf(created.get(0));
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        // Idling for the clip's full length completes playback, and completion must release the
        // player.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(ShadowMediaPlayer.State.END, player.getState());

        activity.AVAudioPlayOneAmrFile(missing);
        // A player whose data source failed must still be released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(created.get(1)).getState());
    }

    @Test
    public void shareWeChatSendsTitleDescriptionUrlAndThumbnail() throws IOException {
        File image = tmp.newFile("thumb.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(png(24, 16));
        }
        launch().ShareWeChat("Title", "Desc", image.toURI().toString(), "http://example.com/s");
        // A thumbnail path that does not exist sends no share request; the error is logged under
        // the Unity tag instead.
        activity.ShareWeChat("Title", "Desc", "file:" + tmp.getRoot() + "/missing.png", "http://example.com/s");
        // Only the launch registers the app. The one share uses scene 1 and carries the thumbnail
        // at its original 24x16 size.
        assertEquals(Arrays.asList("registerApp YOUR_WECHAT_APP_ID",
                "sendReq scene=1 url=http://example.com/s title=Title description=Desc thumb=24x16"), logs("WXAPI"));
        assertTrue(logs("Unity").contains("There is some error in share wechat."));
    }

    private void setProcessImportance(int importance) {
        // The activity is shown a single running process with its own package name, carrying the
        // given importance.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = activity.getPackageName();
        process.importance = importance;
        shadowOf((ActivityManager) activity.getSystemService(Activity.ACTIVITY_SERVICE))
                .setProcesses(Arrays.asList(process));
    }

    @Test
    public void resumeAfterBackgroundTellsUnityItCameBackOnce() {
        launch();
        setProcessImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        controller.pause().stop().restart().resume();
        setProcessImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        controller.pause().stop().restart().resume();
        // Only the cycle run while the process is listed as cached produces ComeBackFromHouTai and
        // OnDidBecomeActive on return. The foreground cycle sends only GoToHouTai, from its pause.
        assertEquals(Arrays.asList("NdInterface.GoToHouTai()", "NdInterface.ComeBackFromHouTai()",
                "NdInterface.OnDidBecomeActive()", "NdInterface.GoToHouTai()"), unity());
    }

    @Test
    public void pauseTellsUnityGameWentToBackground() {
        launch();
        controller.pause();
        // Launch itself sends nothing to Unity; the pause alone produces GoToHouTai.
        assertEquals(Arrays.asList("NdInterface.GoToHouTai()"), unity());
    }
}
