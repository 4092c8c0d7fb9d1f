package com.garbeVan.uc;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start: Android launches MainActivity and this plays Unity, calling its public methods by
 * name and printing what comes back. Run with mvn -q test -Dtest=UnityExample; it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {

    @Test
    public void playUnity() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        System.out.println("GetNowVersion() = " + activity.GetNowVersion());
        System.out.println("getSystemInfo() = " + activity.getSystemInfo());
        System.out.println("GetNetWork() = " + activity.GetNetWork());

        activity.showDialog("Notice", "Leave the game?", 1, "NdInterface", "OnDialogClosed", "ok", "cancel");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().resume();

        for (String message : MainActivityTest.unity()) {
            System.out.println("Unity received " + message);
        }
    }
}
