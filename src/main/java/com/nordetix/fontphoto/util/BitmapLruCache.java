/*
 * An LRU bitmap cache keyed by string, whose capacity is counted in bytes of pixel data rather
 * than in entries. It keeps a reference to the ImageLoader2 that owns it.
 */
package com.nordetix.fontphoto.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapLruCache extends LruCache<String, Bitmap> {

	final ImageLoader2 imageLoader;
	
	BitmapLruCache(ImageLoader2 imageLoader, int sizeLimit) {
		super(sizeLimit);
		this.imageLoader = imageLoader;
	}
	
	@Override
	protected int sizeOf(String key, Bitmap value) {
		// Delegates to getBitmapSize so that a subclass can change how entries are weighed.
		return getBitmapSize(key, value);
	}

	protected int getBitmapSize(String url, Bitmap bitmap) {
		// Bytes per row times height, e.g. 100x100 ARGB_8888 gives 400 * 100 = 40,000, so
		// sizeLimit must be given in bytes.
		return bitmap.getRowBytes() * bitmap.getHeight();
	}
	
}
