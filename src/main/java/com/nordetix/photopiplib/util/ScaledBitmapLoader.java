package com.nordetix.photopiplib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Loads the user's photo for a square canvas of the given side: decoded at the largest
 * power-of-two reduction that still leaves its shorter edge at least that long.
 */
public class ScaledBitmapLoader {

    /**
     * Never null: a file that can't be decoded gives a blank (transparent) side x side bitmap, so
     * the editor still opens.
     */
    public static Bitmap loadScaledBitmap(String path, int side) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int shorter = Math.min(options.outWidth, options.outHeight);
        int sample = 1;
        while (shorter / (sample * 2) >= side) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = shorter > 0 ? BitmapFactory.decodeFile(path, options) : null;
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        }
        return bitmap;
    }
}
