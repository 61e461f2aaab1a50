package com.nordetix.doubleexposurelib.util;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands bitmaps between screens by key: the DIY screen's photo to the free-hand cut
 * ("KEY_REQUEST_CUT_BITMAP") and the cut back ("KEY_CUT_BITMAP_RESULT").
 */
public class BitmapCache {

    private static final BitmapCache instance = new BitmapCache();
    private final Map<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();

    public static BitmapCache getInstance() {
        return instance;
    }

    public void putBitmap(String key, Bitmap bitmap) {
        bitmaps.put(key, bitmap);
    }

    /**
     * Takes the bitmap out of the cache; null when none is held under the key.
     */
    public Bitmap removeBitmap(String key) {
        return bitmaps.remove(key);
    }
}
