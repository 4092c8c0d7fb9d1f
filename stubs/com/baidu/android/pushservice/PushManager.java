// Stand-in for the Baidu push SDK: no push service runs here, so starting work is logged.
package com.baidu.android.pushservice;

import android.content.Context;
import android.util.Log;

public class PushManager {
    public static void startWork(Context context, int loginType, String apiKey) {
        Log.i("PushManager", "startWork loginType=" + loginType + " key=" + apiKey);
    }
}
