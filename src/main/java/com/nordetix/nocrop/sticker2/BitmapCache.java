/*
 * Returns a bitmap for a file path. It reuses a weakly held entry when one exists and has not been
 * recycled, and decodes the file otherwise.
 */
package com.nordetix.nocrop.sticker2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class BitmapCache {

    private Map<String, WeakReference<Bitmap>> cache = new HashMap<String, WeakReference<Bitmap>>();

    public Bitmap getBitmap(String path) {
        WeakReference<Bitmap> ref = cache.get(path);
        Bitmap b = ref == null ? null : ref.get();
        return (b == null || b.isRecycled())?BitmapFactory.decodeFile(path):b ;
    }
}
