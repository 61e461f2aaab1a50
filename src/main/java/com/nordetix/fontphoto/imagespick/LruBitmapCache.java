/*
 * LRU map of Dropbox thumbnails that, on overflow, moves the least recently used bitmap into the
 * adapter's softCache instead of dropping it outright.
 */
package com.nordetix.fontphoto.imagespick;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

class LruBitmapCache extends LinkedHashMap<String, Bitmap> {

    final DropboxImageAdapter adapter;

    LruBitmapCache(DropboxImageAdapter adapter, int initialCapacity, float loadFactor, boolean accessOrder) {
        super(initialCapacity, loadFactor, accessOrder);
        this.adapter = adapter;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
        // LinkedHashMap calls this after each put; the 21st entry triggers eviction, leaving 20.
        if (size() > 20) {
            adapter.softCache.put(eldest.getKey(), new SoftReference<Bitmap>(eldest.getValue()));
            return true;
        }
        return false;
    }
}
