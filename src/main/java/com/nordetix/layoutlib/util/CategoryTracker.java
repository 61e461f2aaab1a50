/*
 * Sends category analytics events through MobclickAgent: each public method joins a fixed prefix
 * with the category id, and sendEvent posts the result under one event id.
 */
package com.nordetix.layoutlib.util;

import android.content.Context;


/**
 * 上报分类相关事件（"PIPCategory"）
 */
public class CategoryTracker {

    private static void sendEvent(Context context, String eventMsg) {
        com.umeng.analytics.MobclickAgent.onEvent(context, "PIPCategory", eventMsg);
    }

    public static void trackCategory(Context context, int categoryid) {
        sendEvent(context, "Category_" + categoryid);
    }

    public static void trackCategoryPreview(Context context, int categoryid) {
        // Category 7 gives "Category_preview_7".
        sendEvent(context, "Category_preview_" + categoryid);
    }

    public static void trackCategoryPreviewDownload(Context context, int categoryid) {
        sendEvent(context, "Category_preview_download_" + categoryid);
    }
}
