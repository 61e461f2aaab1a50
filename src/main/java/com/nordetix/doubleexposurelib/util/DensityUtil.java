package com.nordetix.doubleexposurelib.util;

import android.content.Context;

public class DensityUtil {

    /**
     * dp to pixels, rounded. For example, 50 dp at density 2 gives 100.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
