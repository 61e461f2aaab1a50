/*
 * Reads and writes one int per key in a preferences file private to the app and named by the
 * caller.
 */
package com.nordetix.rcfont.helper;

import android.content.Context;

/**
 * Ints kept in a named private preferences file.
 */
public class SharedPrefs {

    public static int getInt(Context context, String file, String key, int defValue) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, defValue);
    }

    public static void putInt(Context context, String file, String key, int value) {
        // apply writes in the background, but the new value can be read back at once.
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
