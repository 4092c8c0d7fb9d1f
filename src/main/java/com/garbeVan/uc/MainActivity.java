/*
 * Hosts the Unity player and is the Java side that Unity scripts call into: its public methods
 * report device and network details, open URLs, dialogs, image pickers and a voice recorder, and
 * share to WeChat. Results that arrive later go back through UnityPlayer.UnitySendMessage, either
 * to the fixed object NdInterface or to the object and method names a caller passed in. The photo
 * flow keeps its target folder, file name and callback in fields set by the picker methods.
 * onActivityResult and SaveBitmap read those fields once the chosen or captured image comes back,
 * usually after a crop step. Recording keeps the recorder, its output file and the saved music
 * volume in fields, so start, stop and send must be called in that order.
 */
package com.garbeVan.uc;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends UnityPlayerActivity {
    
    /**
     * Request codes for startActivityForResult.
     */
    public final static int PHOTO_NONE = 0; 
    /**
     * Camera request; its reply is not saved directly but handed on to the crop step.
     */
    public final static int PHOTO_GRAPH = 1;//拍照 
    public final static int PHOTO_PICK = 2;//从相册选取 
	/**
	 * MIME pattern matching any image type, shared by the pick, get-content and crop intents.
	 */
	public final static String IMAGE_UNSPECIFIED = "image/*"; 
    /**
     * The crop activity replies with PHOTO_RESULT, which saves the cropped bitmap; PHOTO_SCREEN
     * instead saves the picked image at its full size, uncropped.
     */
    public final static int PHOTO_RESULT = 3; 
    public final static int PHOTO_SCREEN = 4;
    
    /**
     * Created and registered in onCreate; ShareWeChat sends through it, so it expects onCreate to
     * have run.
     */
    private IWXAPI api; 
    
    /**
     * Set in onCreate and nulled in onDestroy; the dialog builder and the audio methods read it
     * and expect it to be non-null.
     */
    Context mContext = null; 
    /**
     * Fetched once in onCreate; GetIMEI, GetIMSI and GetTC all read through it.
     */
    TelephonyManager mTelephonyManager = null; 

    
    /**
     * Starts true, so the first onResume sends nothing. onStop sets it to false when the app has
     * left the foreground, and onResume sets it back to true after telling Unity.
     */
    private boolean isAppForeground = true;

    TextView tv = null; 
    
    // 设备路径 
    public String mFilePath = "";
    /**
     * The saved image path is mFilePath + mPhotoName joined with no separator, so the folder needs
     * a trailing slash; for example "/sdcard/x/" and "a.png" give "/sdcard/x/a.png".
     */
    public String mPhotoName = "";
    /**
     * Unity receiver of the "1" message sent after an image is saved; OnClickSelectScreen does not
     * set these, so it reuses the values from the last picker call.
     */
    public String mGOName = "";
    public String mMethod = "";

    
    @Override 
    protected void onCreate(Bundle savedInstanceState) 
    { 
        Log.d("Unity", "OnCreate in MainActivity.");
    	
        super.onCreate(savedInstanceState); 
        // Keeps the display awake for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

       
        mContext = this; 
        
        // IMEI and IMSI reads through this manager need the phone-state permission in the
        // manifest.
        mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE); 

        // Push work is started only when Utils.hasBind returns false for the application context.
        if (!Utils.hasBind(getApplicationContext())) {
            Log.d("Unity", "unBind, Start Work");
        	PushManager.startWork(getApplicationContext(),PushConstants.LOGIN_TYPE_API_KEY,"YOUR_BAIDU_PUSH_API_KEY");
        }
        
        // The same app id goes to the factory and to registerApp; both steps must run before any
        // share request.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }
    
    /**
     * Sends a webpage message, with the image at imageUrl as its thumbnail, to the WeChat timeline
     * scene. Any exception is caught and logged, so callers never see a failure.
     */
    public void ShareWeChat(String title, String desc, String imageUrl, String url) { 
    	Log.d("Unity", "Here share weChat");
    	try {
    		WXWebpageObject webpage = new WXWebpageObject();
    		webpage.webpageUrl = url;
    		WXMediaMessage msg = new WXMediaMessage(webpage);
    		msg.title = title;
    		msg.description = desc;
    		// The thumbnail is downloaded synchronously from imageUrl, and the calling thread
    		// blocks until it is read; any failure lands in the catch below, and no request is
    		// sent.
    		InputStream imageStream = new URL(imageUrl).openStream();
    		msg.setThumbImage(BitmapFactory.decodeStream(imageStream));
    		imageStream.close();
    		
    		SendMessageToWX.Req req = new SendMessageToWX.Req();
    		req.message = msg;
    		// Timeline scene posts to the user's feed rather than to a single chat.
    		req.scene = SendMessageToWX.Req.WXSceneTimeline;
    		api.sendReq(req);
    	} catch (Exception e) {
    		Log.d("Unity", "There is some error in share wechat.");
    	}
    }
    
    
    @Override 
    protected void onDestroy() 
    { 
        Log.d("Unity", "onDestroy in MainActivity.");
    	
        mContext = null; 
        super.onDestroy(); 
    }
    
    public void OpenUrl(String url)
    {
    	Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // There is no check for a handler, so a URI scheme that no app handles makes startActivity
        // throw ActivityNotFoundException to the caller.
        startActivity(intent);
    }
    
    //获取到版本号
    public String GetNowVersion()
    {
    	Log.d("Unity", "GetNowVersion in MainActivity.");
    	
    	PackageManager manager = this.getPackageManager();
        String version = "";
        try {
            // Flags 0 asks for no extra package data; if the lookup fails, the empty string is
            // returned.
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    	
    	return version;
    }

    protected void onResume(){
        super.onResume();
        Log.d("Unity", "OnResume");
        // This branch runs only after onStop found the app out of the foreground; a pause and
        // resume that never leaves the app sends nothing here, although onPause still sends
        // GoToHouTai.
        if(!isAppForeground)
        {
            UnityPlayer.UnitySendMessage("NdInterface", "ComeBackFromHouTai", "");
            UnityPlayer.UnitySendMessage("NdInterface", "OnDidBecomeActive", "");
            isAppForeground = true;

        }
    }

    @Override 
    protected void onStop(){
        super.onStop();
        // Read here so that onResume can tell Unity the game came back from the background.
        isAppForeground = isAppOnForeground();
    }
    
    /**
     * Checks every running process for one whose name equals this package and whose importance is
     * foreground; names with a suffix such as package:remote never match, because equals is exact.
     */
    public boolean isAppOnForeground() {
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);  
        String packageName = getApplicationContext().getPackageName();


        boolean isActivityFound = false;

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // A null list from ActivityManager is reported as not in the foreground.
        if (appProcesses == null) {
            return isActivityFound;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {

            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                isActivityFound = true;
                break;
            }
        }
        return isActivityFound;
    }


    @Override 
    protected void onPause(){
    	super.onPause();
            // Sent on every pause, even when no ComeBackFromHouTai follows, since that message
            // depends on the onStop check.
            UnityPlayer.UnitySendMessage("NdInterface", "GoToHouTai", "");
    }

    
    /**
     * runOnUiThread posts the dialog work to the UI thread, so this can be called from any thread.
     * Both buttons call obj.method, and Unity tells them apart only by the argument, msgOK or
     * msgCancel.
     */
    public void showDialog(final String title,final String msg,final int btnCount,final String obj, final String method, final String msgOK, final String msgCancel)
    { 
    	Log.d("Unity", "showDialog in MainActivity.");
    	
        runOnUiThread(new Runnable() {
            public void run() {
                AlertDialog.Builder dlg = new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                        UnityPlayer.UnitySendMessage(obj, method, msgOK);
                    }
                });
                
                // Zero shows only the OK button and one adds a cancel button; any other count
                // builds the dialog but never shows it.
                if (btnCount == 0)
                {
                	dlg.show();
                }
                else if (btnCount == 1)
                {
                	// Cancel reuses the OK button's target method and passes msgCancel instead.
                	dlg.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                UnityPlayer.UnitySendMessage(obj, method, msgCancel);
                            }
                        })
                        .show();
                }
            }
        });

    }

     public String getSystemInfo()
    {
    	Log.d("Unity", "getSystemInfo in MainActivity.");
    	
        String udid = GetDeviceId();
        String usememory = GetAvailMemory();
        String totalmemory = GetTotalMemory();
        String cpu = GetCpuName();
        String device = GetModel();
        String androidos = GetAndroidSdk();
 
        // Values are inserted without URL encoding, so for example a model name containing a space
        // appears with the space as is.
        String systemInfo = "do=init&udid=" + udid + 
        		"&cpu=" + cpu + 
        		"&androidos=" + androidos + 
        		"&device=" + device +
        		"&usememory=" + usememory + 
        		"&totalmemory=" + totalmemory;
        
        return systemInfo;
    }
    
    private String GetDeviceId()
    {
    	Log.d("Unity", "GetDeviceId in MainActivity.");
    	
        // The secure-settings ANDROID_ID fills the udid field.
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID); 
    }
     
    private String GetAvailMemory() {
    	Log.d("Unity", "GetAvailMemory in MainActivity.");
    	
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE); 
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();  
        am.getMemoryInfo(mi);  
        // availMem is in bytes; formatFileSize turns it into readable text such as "1.50 GB", with
        // locale-dependent formatting.
        return Formatter.formatFileSize(getBaseContext(), mi.availMem);
    }
    
    private String GetTotalMemory() {
    	Log.d("Unity", "GetTotalMemory in MainActivity.");
    	
    	String meminfoPath = "/proc/meminfo";
        String line = "";
        long totalMemory = 0;
        try {
			FileReader fileReader = new FileReader(meminfoPath);
            BufferedReader reader = new BufferedReader(fileReader, 8192);
            // Only the first line is read; in /proc/meminfo that is the total entry, for example
            // "MemTotal:  2048000 kB".
            line = reader.readLine();
            // Splitting on runs of whitespace gives ["MemTotal:", "2048000", "kB"], so the number
            // sits at index 1.
            String[] temp = line.split("\\s+");
            for (String s : temp) {
                Log.i(line, s + "\t");
            }
            // The value is in kB. Multiplying by the long 1024L gives bytes without int overflow:
            // 2048000 becomes 2097152000.
            totalMemory = Integer.parseInt(temp[1]) * 1024L;
            reader.close();
		} catch (IOException e) {
		}
        // If the file cannot be read, totalMemory stays 0, and a zero size is formatted.
        return Formatter.formatFileSize(getBaseContext(), totalMemory);
    }
    
    private String GetCpuName() {
    	Log.d("Unity", "GetCpuName in MainActivity.");
    	
        // CPU_ABI is the primary instruction-set name, such as armeabi-v7a, not a processor model.
        return Build.CPU_ABI;
    } 
    
	public String GetModel() {
		Log.d("Unity", "GetModel in MainActivity.");
		
		return Build.MODEL;
	}
    
    private String GetAndroidSdk()
    {
    	Log.d("Unity", "GetAndroidSdk in MainActivity.");
    	    	
        // RELEASE is the user-visible version string, such as "4.4.2", not the numeric API level.
        return Build.VERSION.RELEASE;
    }
    
    
    public String GetMacAddr()
    {
    	Log.d("Unity", "GetMacAddr in MainActivity.");
    	
        WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE); 
        WifiInfo info = wifiManager.getConnectionInfo();
        // Taken from the current Wi-Fi connection info; reading it needs the Wi-Fi state
        // permission.
        return info.getMacAddress();
    }
    
    public String GetIMEI()
    {
    	Log.d("Unity", "GetIMEI in MainActivity.");
    	
    	// Returns null when the device has no such identifier.
    	return mTelephonyManager.getDeviceId();
    }
    
    public String GetIMSI()
    {
    	// Returns null when no SIM is available.
    	return mTelephonyManager.getSubscriberId();
    }
    
    public String GetTC()
    {
    	// Stays empty when the IMSI is null or matches none of the four prefixes below.
    	String ProvidersName = ""; 
    	String IMSI = mTelephonyManager.getSubscriberId(); //国际移动用户识别码
    	if(IMSI != null)
    	{
    		// Two prefixes map to the same name: an IMSI beginning 46002 returns the first name,
    		// and one beginning 46003 takes the third branch.
    		if(IMSI.startsWith("46000") || IMSI.startsWith("46002")){ 
    		ProvidersName = "中国移动"; 
    		}else if(IMSI.startsWith("46001")){ 
    		ProvidersName = "中国联通"; 
    		}else if(IMSI.startsWith("46003")){ 
    		ProvidersName = "中国电信"; 
    		}
    	}
    	return ProvidersName;
    }
    
    /**
     * Reports the active connection: "" when there is none, "wifi" for Wi-Fi, the extra info for
     * mobile, and "" for any other type.
     */
    public String GetNetWork()
    {
    	ConnectivityManager connectMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE); 
    	NetworkInfo mNetworkInfo = connectMgr.getActiveNetworkInfo();
    	
    	if(mNetworkInfo == null)
    	{
    		return "";
    	}
    	else
    	{
    		if(mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI)
    		{
    			return "wifi";
    		}
    		
    		if(mNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
    		{
    			// For mobile networks the extra info is the access point name, and it may itself
    			// be null.
    			return mNetworkInfo.getExtraInfo();
    		}
    	}
    	
    	return "";
    }

    public void OpenPhotoPickerView(String filePath, String photoName, String goName, String method)
    { 
    	Log.d("Unity", "OpenPhotoPickerView in MainActivity.");
    	
        mFilePath = filePath;
        mPhotoName = photoName;
        mGOName = goName;
        mMethod = method;
         
        // ACTION_PICK over the external image collection lets the user choose one image. Its
        // content URI comes back as PHOTO_PICK data and is sent on to the crop step.
        Intent intent = new Intent(Intent.ACTION_PICK, null); 
         
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,     
                IMAGE_UNSPECIFIED); 
         
        startActivityForResult(intent, PHOTO_PICK); 
    }
    
    public void OnClickSelectScreen()
    { 
    	Log.d("Unity", "OnClickSelectScreen in MainActivity.");
    	
        // GET_CONTENT lets any app that serves images answer. The result is saved uncropped under
        // the last stored path and name.
        Intent intent = new Intent(); 
        intent.setType(IMAGE_UNSPECIFIED); 
        intent.setAction(Intent.ACTION_GET_CONTENT); 
        startActivityForResult(intent, PHOTO_SCREEN); 
    }
    
    public void OpenCameraPickerView(String filePath, String photoName, String goName, String method)
    { 
    	Log.d("Unity", "OpenCameraPickerView in MainActivity.");
    	
        Log.d("debug", "OpenCameraPickerView. Path" + filePath + ", PhotoName: " + photoName);
        mFilePath = filePath;
        mPhotoName = photoName;
        mGOName = goName;
        mMethod = method;
        
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);     
        // The camera writes the full photo to this file, so its result intent may carry no data,
        // and onActivityResult rebuilds the path from the fields instead.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mFilePath, mPhotoName)));      
        startActivityForResult(intent, PHOTO_GRAPH);
    }
    
    @Override 
    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
    { 
    	Log.d("Unity", "onActivityResult in MainActivity.");
    	
        // A cancelled result returns before a request is handled, including the crop and camera
        // steps.
        Log.d("debug", "resultCode = " + resultCode + "requestCode = " + requestCode);
        
        // 当Intent返回时，必须对requestCode、resultCode、data的返回值(null or 有)进行判断 
        if (resultCode == RESULT_CANCELED) 
            return; 
         
        // 拍照 
        if (requestCode == PHOTO_GRAPH) {     
            // The file the camera wrote becomes the crop input. No else follows, so a camera
            // result goes on to the checks below, none of which match PHOTO_GRAPH.
            File picture = new File(mFilePath + mPhotoName);     
            startPhotoZoom(Uri.fromFile(picture));
        }
         
        // Pick, screen and crop results all need data; a null intent skips them and also skips the
        // super call at the end.
        if (data == null) 
            return; 
         
            // 读取相册缩放图片 
        if (requestCode == PHOTO_PICK) { 
            // The picked content URI goes to the crop activity, which replies as PHOTO_RESULT.
            startPhotoZoom(data.getData()); 
        }
        else if (requestCode == PHOTO_SCREEN) { 
            Uri uri = data.getData(); 
            Log.d("debug", "screen....");
            
            ContentResolver cr = this.getContentResolver(); 
            try { 
                InputStream screenStream = cr.openInputStream(uri);
                // Decodes the full-size image into memory before it is written out as PNG.
                Bitmap mBitmap = BitmapFactory.decodeStream(screenStream); 
                screenStream.close();
                
                SaveBitmap(mBitmap, 1);
                
                Log.d("debug", "UnitySendMessage.....");
                // "1" is sent only after SaveBitmap returns; an IOException is logged, and Unity
                // then gets no message.
                UnityPlayer.UnitySendMessage(mGOName, mMethod, "1");
            } catch (IOException e) { 
              e.printStackTrace(); 
            } 
        } else if (requestCode == PHOTO_RESULT) { 
            // 处理结果 
            Bundle extras = data.getExtras(); 
             
            if (extras != null) { 
                // Because return-data is set, the crop activity puts the 128x128 bitmap in the
                // "data" extra instead of writing a file.
                Bitmap photo = extras.getParcelable("data");   
                ImageView img = new ImageView(this); 
                img.setOnTouchListener(new MultiTouchTestActivity()); 

                 
                try { 
                    SaveBitmap(photo, 0);
                    
                    Log.d("debug", "UnitySendMessage.....");
                    UnityPlayer.UnitySendMessage(mGOName, mMethod, "1");
                } catch (IOException e) {             
                     
                    e.printStackTrace(); 
                }       
            } 
        }  
        super.onActivityResult(requestCode, resultCode, data); 
     
    } 
   
    public void startPhotoZoom(Uri uri) 
    { 
    	// Requests a square 1:1 crop scaled to 128x128. It is returned inline through return-data
    	// rather than written to a file, and comes back as PHOTO_RESULT.
    	Intent intent = new Intent("com.android.camera.action.CROP"); 
        intent.setDataAndType(uri, IMAGE_UNSPECIFIED); 
 
        intent.putExtra("crop", "true");
 
// aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
 
// outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 128); 
        intent.putExtra("outputY", 128); 
         
        intent.putExtra("return-data", true); 
         
        startActivityForResult(intent, PHOTO_RESULT); 
    }
    
    /**
     * Writes PNG to mFilePath + mPhotoName, overwriting any existing file and creating the
     * directory first. The quality of 100 has no effect for the lossless PNG format. A file that
     * cannot be opened throws FileNotFoundException, and nothing is written.
     */
    public void SaveBitmap(Bitmap mBmp, int type) throws IOException
    { 
        // The folder is mFilePath, while the file opened below is the concatenated path.
        File tmpDir = null;
        FileOutputStream fOut = null; 
        
        try { 
            tmpDir = new File(mFilePath);
             
            if(!tmpDir.exists()) { 
                // mkdirs creates any missing parent folders too. Its result is not checked, so a
                // folder that could not be made shows up as FileNotFoundException when the stream
                // opens.
                tmpDir.mkdirs(); 
            } 
             
            fOut = new FileOutputStream(mFilePath + mPhotoName);
        } catch (FileNotFoundException e) { 
            
            e.printStackTrace(); 
            // Rethrown after logging, so callers skip the UnitySendMessage that follows their
            // SaveBitmap call.
            throw e;
        }
         
         
        mBmp.compress(Bitmap.CompressFormat.PNG, 100, fOut); 
        try { 
            // Flush and close errors are only logged, never rethrown, so opening the file is the
            // only step that makes this method throw.
            fOut.flush(); 
        } catch (IOException e) { 
 
            e.printStackTrace(); 
        } 
        try { 
            fOut.close(); 
        } catch (IOException e) { 
 
            e.printStackTrace(); 
        } 
    }
    
    /**
     * Non-null only while a recording runs; AVAudioRecorderStop checks this to decide whether
     * there is anything to stop.
     */
    private MediaRecorder mMediaRecorder;
    /**
     * Set at start and kept after stop, so AVAudioRecorderSend can read the finished file; that
     * method needs an earlier start to have set it.
     */
    private File myRecAudioFile;
    /**
     * Music volume saved at start and restored at stop or after a failed start.
     */
    private int currentVolume = 0;
    public void AVAudioRecorderAndroid(String filePath, String fileName) throws IllegalStateException, IOException
    {
    	Log.d("Unity", "AVAudioRecorderAndroid in MainActivity.");
    	
    	//录音之前就关音量
    	AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);  
    	currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);   
    	// The music stream is muted while recording; flags 0 shows no volume UI.
    	am.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);   
    	
    	
    	Log.d("debug", "AVAudioRecorderAndroid begin....");
    	Log.d("debug", "the path is " + filePath + "the fileName is " + fileName);
    	
        
        myRecAudioFile = new File(filePath, fileName);
        
        mMediaRecorder = new MediaRecorder();
                	  mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);     
                        // 8000 Hz is the sampling rate that AMR narrowband uses.
                        mMediaRecorder.setAudioSamplingRate(8000);     
                        // MediaRecorder needs this order: source, output format, encoder and file,
                        // then prepare and start. Calling the setters in another order throws
                        // IllegalStateException.
                        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);          
                        mMediaRecorder.setOutputFile(myRecAudioFile.getAbsolutePath());     
                        try {
                        mMediaRecorder.prepare();     
                        mMediaRecorder.start();                 
                        } catch (IOException | RuntimeException e) {
                        	// Nothing records, so the recorder is freed and the music volume restored.
                        	mMediaRecorder.release();
                        	mMediaRecorder = null;
                        	am.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
                        	throw e;
                        }
    }
    
    public void AVAudioRecorderStop(int channel)
    {
    	Log.d("Unity", "AVAudioRecorderStop in MainActivity.");
        // mMediaRecorder is nulled once stopped, so a stop without a running recording does nothing.
        if (mMediaRecorder != null)
        {
        	mMediaRecorder.stop();
        	mMediaRecorder.release();     
 	       mMediaRecorder = null;
 	       
 	      //录音完成后开音量
 	       AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);  
 	       // Restores the volume that AVAudioRecorderAndroid saved before muting.
 	       am.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
        }
    }
    
    public void AVAudioRecorderSend(int channel,int filetype)
    {
    	Log.d("Unity", "AVAudioRecorderSend in MainActivity.");
    	
        JSONObject  jsonObject=new JSONObject();
 	   try {
 		   
 			String strFilePath = myRecAudioFile.getAbsolutePath();
 			Log.d("debug", "the myRecAudioFile filePath is " + strFilePath);
 			// MediaPlayer.create prepares the file synchronously, and the player is used here only
 			// to read the clip length.
 			MediaPlayer mPlayer = MediaPlayer.create(this,
 					Uri.parse(strFilePath));
 			// getDuration is in milliseconds, so a 3.5 second clip gives 3500.
 			int time = mPlayer.getDuration();
 			mPlayer.release();
 			
 			// Example message: {"file":"/x/a.amr","roleId":2,"time":3500,"type":1}, where roleId
 			// carries the channel argument and type carries filetype.
 			jsonObject.put("file", strFilePath);
 			jsonObject.put("roleId", channel);
 			jsonObject.put("time", time);
 			jsonObject.put("type",filetype);
 	   } catch (JSONException e) {
 		Log.d("debug", "AV stop fail...");
 	    } 
 	   Log.d("debug", "AV stop  should send msg to unity.....");
 		// Sent even after a JSONException, with whatever keys were put before it.
 		UnityPlayer.UnitySendMessage("NdInterface", "AndroidStopRecorder", jsonObject.toString());
 		
    }
    
	public void AVAudioPlayOneAmrFile(String filePath)
	{
		Log.d("Unity", "AVAudioPlayOneAmrFile in MainActivity.");
		
		MediaPlayer mPlayer = new MediaPlayer();
		try { 
    		// A path data source plays a local file; prepare blocks until the player is ready.
    		mPlayer.setDataSource(filePath); 
    		mPlayer.prepare(); 
    		
    		// After playback the player is stopped, prepared again and then released, as nothing
    		// keeps it to play again.
    		mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){  
 
                @Override 
                public void onCompletion(MediaPlayer mp) { 
                	try { 
                		if(mp != null) { 
                			mp.stop(); 
                		} 
                		 
                		mp.prepare(); 
                	} catch (IOException e) { 
                		e.printStackTrace(); 
                	} 
                	mp.release();
                } 
                 
            }); 
    		
    		// IOException from setDataSource or prepare is swallowed and the player released, so a
    		// missing file plays nothing and reports nothing.
    		mPlayer.setVolume(1.0f, 1.0f); 
    		// start returns at once and playback goes on in the background, where the completion
    		// listener later releases the player.
    		mPlayer.start();  
    		
    		mPlayer.setVolume(1.0f, 1.0f);  
    	} catch (IOException e) { 
    		mPlayer.release();
    	} 
	}
	
}
