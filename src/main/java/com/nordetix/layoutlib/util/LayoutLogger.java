/*
 * Writes error messages to the Android log under one fixed tag.
 */
package com.nordetix.layoutlib.util;

import android.util.Log;

public class LayoutLogger {
    private static final String TAG = "LAYOUTLIB";

    public static void logError(String error) {
        Log.e(TAG, error);
    }
}
