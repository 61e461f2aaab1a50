/*
 * Writes each message at error level under the tag PHOTOPIPLIB.
 */
package com.nordetix.photopiplib.util;

import android.util.Log;

public class PipLogger {

    public static void log(String message) {
        Log.e("PHOTOPIPLIB", message);
    }
}
