package com.nordetix.doubleexposurelib.data;

import android.content.Context;

/**
 * Which store the user came from: 101 for Blend 1, 102 for Blend 2 (0 before the first choice).
 */
public class ExposurePrefs {

    private static final String PREFS = "double_exposure";
    private static final String KEY_VERSION = "version";

    public static int getVersion(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_VERSION, 0);
    }

    public static void saveVersion(Context context, int version) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY_VERSION, version).apply();
    }
}
