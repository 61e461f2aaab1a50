package com.nordetix.photopiplib.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The editor's flags, in the private preferences file "PHOTOPIPLIB".
 */
public class PreferencesHelper {

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("PHOTOPIPLIB", Context.MODE_PRIVATE);
    }

    /**
     * false when the key is absent.
     */
    public static boolean getBoolean(Context context, String key) {
        return getPrefs(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }
}
