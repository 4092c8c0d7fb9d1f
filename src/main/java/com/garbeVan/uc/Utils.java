package com.garbeVan.uc;

import android.content.Context;
import android.preference.PreferenceManager;

public class Utils {

    /**
     * Whether the app is already bound to the push service, as stored under "bind_flag" in the
     * app's default SharedPreferences; false when nothing is stored.
     */
    public static boolean hasBind(Context context)
    {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("bind_flag", false);
    }
}
