/*
 * Reports Umeng events under the "UnlockFullscreen" event ID, with one label for an ad request and
 * one for a click.
 */
package com.nordetix.adnew.analytics;

import android.content.Context;


public class UnlockFullscreenStats {
    /**
     * A null context skips reporting silently instead of throwing.
     */
    private static void trackEvent(Context context, String eventStr) {
        if (context != null) {
            com.umeng.analytics.MobclickAgent.onEvent(context, "UnlockFullscreen", eventStr);
        }
    }

    public static void logRequest(Context context) {
        trackEvent(context, "UnlockFullscreen_Smaato_request");
    }

    public static void logClick(Context context) {
        trackEvent(context, "UnlockFullscreen_Smaato_click");
    }
}
