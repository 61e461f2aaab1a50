package com.nordetix.photopiplib.util;

import android.content.Context;

/**
 * The editor's event, on the analytics SDK the other trackers use.
 */
public class EditAnalytics {

    public static void logSave(Context context) {
        com.umeng.analytics.MobclickAgent.onEvent(context, "PIPInside", "C_save");
    }
}
