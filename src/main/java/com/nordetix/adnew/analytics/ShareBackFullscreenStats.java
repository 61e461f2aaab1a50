/*
 * Reports Umeng events under the "ShareBackFullscreen" event ID, with one label for an ad request
 * and one for a click.
 */
package com.nordetix.adnew.analytics;

import android.content.Context;


public class ShareBackFullscreenStats {

    /**
     * A null context skips reporting silently instead of throwing.
     */
    private static void trackEvent(Context context, String eventStr) {
        if (context != null) {
            com.umeng.analytics.MobclickAgent.onEvent(context, "ShareBackFullscreen", eventStr);
        }
    }

    public static void logRequest(Context context) {
        trackEvent(context, "ShareBackFullscreen_Smaato_request");
    }

    public static void logClick(Context context) {
        trackEvent(context, "ShareBackFullscreen_Smaato_click");
    }
}
