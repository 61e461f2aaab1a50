/*
 * Sends resolution analytics events under the "PIPInside" id; mode "Large" yields
 * "C_resolutionLarge", with no separator.
 */
package com.nordetix.layoutlib.util;

import android.content.Context;


public class ResolutionTracker {

    private static void sendEvent(Context context, String eventMsg) {
        com.umeng.analytics.MobclickAgent.onEvent(context, "PIPInside", eventMsg);
    }

    public static void trackResolution(Context context, String mode) {
        sendEvent(context, "C_resolution" + mode);
    }
}
