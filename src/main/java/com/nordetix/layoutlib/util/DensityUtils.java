package com.nordetix.layoutlib.util;

import android.content.Context;

public class DensityUtils {

    /**
     * Width of the screen in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Side of the square template preview: the screen width.
     */
    public static int getPreviewSize(Context context) {
        return getScreenWidth(context);
    }

    /**
     * dp to pixels, rounded. For example, 24 dp at density 2 gives 48.
     */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
