package com.nordetix.doubleexposurelib.util;

import android.content.Context;

/**
 * Blend 2's events, on the analytics SDK the other reporters use.
 */
public class Blend02Stats {

    private static final String CATEGORY = "Blend02";

    private static void send(Context c, String name) {
        com.umeng.analytics.MobclickAgent.onEvent(c, CATEGORY, name);
    }

    public static void logCamera(Context context) {
        send(context, "C_Camera");
    }

    /**
     * The album button's event.
     */
    public static void logEventName(Context context) {
        send(context, "C_Album");
    }

    public static void logDownPicsClick(Context context) {
        send(context, "C_DownPics");
    }

    public static void logLow(Context context) {
        send(context, "C_Low");
    }

    public static void logMedium(Context context) {
        send(context, "C_Medium");
    }

    public static void logHigh(Context context) {
        send(context, "C_High");
    }

    public static void logCategory(Context context, String category) {
        send(context, "C_" + category);
    }

    public static void logPreviewClick(Context context, String item) {
        send(context, "P_" + item);
    }

    public static void logEventName(Context context, String name) {
        send(context, name);
    }

    public static void logRawEvent(Context context, String name) {
        send(context, name);
    }
}
