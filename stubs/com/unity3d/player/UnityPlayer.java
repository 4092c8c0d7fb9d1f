// Stand-in for the Unity player: no Unity engine runs here, so each message is logged.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("UnitySendMessage", gameObject + "." + method + "(" + message + ")");
    }
}
