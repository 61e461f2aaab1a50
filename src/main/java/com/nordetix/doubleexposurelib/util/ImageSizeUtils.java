package com.nordetix.doubleexposurelib.util;

import android.content.Context;

public class ImageSizeUtils {

    /**
     * Height of the free-hand cut's square area: the screen width.
     */
    public static int calculateCutHeight(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
