package com.nordetix.doubleexposurelib.util;

import android.content.Context;

/**
 * Blend 1's events, on the analytics SDK the other reporters use.
 */
public class Blend01Stats {

    private static final String CATEGORY = "Blend01";

    private static void send(Context c, String name) {
        com.umeng.analytics.MobclickAgent.onEvent(c, CATEGORY, name);
    }

    public static void logAlbum(Context context) {
        send(context, "C_Album");
    }

    public static void logCamera(Context context) {
        send(context, "C_Camera");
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

    public static void logTransparency1(Context context) {
        send(context, "C_Transparency1");
    }

    public static void logTransparency2(Context context) {
        send(context, "C_Transparency2");
    }

    public static void logCategory(Context context, String category) {
        send(context, "C_" + category);
    }

    public static void logPreviewClick(Context context, String item) {
        send(context, "P_" + item);
    }

    public static void logRaw(Context context, String name) {
        send(context, name);
    }
}
