/*
 * Reports Umeng events under the "ShareNative" event ID for two separate ad sources. Each source
 * has its own request, impression and click labels, so the six public methods map one-to-one to
 * six labels.
 */
package com.nordetix.adnew.analytics;

import android.content.Context;


public class ShareNativeStats {
    /**
     * A null context skips reporting silently instead of throwing.
     */
    private static void trackEvent(Context context, String eventStr) {
        if (context != null) {
            com.umeng.analytics.MobclickAgent.onEvent(context, "ShareNative", eventStr);
        }
    }

    /**
     * The first three methods use the "ShareNative_FB_" label prefix.
     */
    public static void logFbRequest(Context context) {
        trackEvent(context, "ShareNative_FB_request");
    }

    public static void logFbImpression(Context context) {
        trackEvent(context, "ShareNative_FB_impression");
    }

    public static void logFbClick(Context context) {
        trackEvent(context, "ShareNative_FB_click");
    }

    /**
     * The last three methods use the "ShareNative_AdmobNoFloor_" label prefix.
     */
    public static void logAdmobRequest(Context context) {
        trackEvent(context, "ShareNative_AdmobNoFloor_request");
    }

    public static void logAdmobImpression(Context context) {
        trackEvent(context, "ShareNative_AdmobNoFloor_impression");
    }

    public static void logAdmobClick(Context context) {
        trackEvent(context, "ShareNative_AdmobNoFloor_click");
    }
}
