/*
 * Records font-store analytics events under the "Fontstore" id: entering the store from the editor
 * and tapping a download.
 */
package com.nordetix.rcfont.helper;

import android.content.Context;


/**
 * 下载页
 * */
public class FontStoreLog {

    private static void logEvent(Context context, String onEvent) {
        // Both methods send fixed labels through this one call.
        com.umeng.analytics.MobclickAgent.onEvent(context, "Fontstore", onEvent);
    }

    //从编辑页点击进入下载页
    public static void logFont(Context context) {
        logEvent(context, "C_font");
    }

    //点击下载Font
    public static void logFontDownload(Context context) {
        logEvent(context, "C_Download");
    }
}
