package com.nordetix.photopiplib.util;

import android.content.Context;

/**
 * The editor's event, on the analytics SDK the other trackers use.
 */
public class EditAnalytics {

    public static void logSave(Context context) {
        com.c.a.b_2.a(context, "PIPInside", "C_save");
    }
}
