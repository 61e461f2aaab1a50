/*
 * Loads bitmaps from assets and resources, and lists shape and pattern asset files. Each loader
 * catches IOExceptions and returns null in that case. The sampled loaders decode twice: first for
 * bounds only, then with options adjusted by ImageUtils.calculateInSampleSize. The asset version
 * falls back to a full decode through getBitmap when the sampled result is null.
 */
package com.nordetix.fontphoto.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AssetUtil {
	public static final int TYPE_SHAPE = 1;
	public static final int TYPE_PATTERN = 2;
	
	public static Bitmap getBitmap(Context context, String url) {
		InputStream inputStream = null;
		Bitmap bitmap = null;
		try {
			inputStream = context.getAssets().open(url);
			BitmapFactory.Options opt = new BitmapFactory.Options();
			// RGB_565 uses two bytes per pixel and has no alpha channel, so transparent areas of
			// the asset are not kept.
			opt.inPreferredConfig = Bitmap.Config.RGB_565;
			opt.inPurgeable = true;
			opt.inInputShareable = true;
			bitmap = BitmapFactory.decodeStream(inputStream, null, opt);
		} catch (IOException e) {
			e.printStackTrace();
		}finally {
			if (inputStream!= null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bitmap;
	} 

	public static Bitmap getSampleBitmap(Context context, String url) {
		// The requested size is square, with both sides equal to the screen width.
		int size = DeviceUtil.getScreenWidth(context);
		return getSampleBitmap(context, url, size, size);
	}

	public static Bitmap getSampleBitmap(Context context, String url, int requestWidth, int requestHeight) {
		InputStream inputStream = null;
		Bitmap bitmap = null;
		try {
			inputStream = context.getAssets().open(url);
			// decodeStream uses this Rect as an output for the image's padding, so the requested
			// width and height stored in it are not read by the decoder.
			Rect outPadding = new Rect(0, 0, requestWidth, requestHeight);
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(inputStream, outPadding, opts);
			// The options hold the outWidth and outHeight measured by the bounds pass, and the
			// second decode uses whatever calculateInSampleSize leaves in them.
			ImageUtils.calculateInSampleSize(opts, requestWidth, requestHeight);
			opts.inJustDecodeBounds = false;
			// The asset is opened again because the bounds pass has already consumed the first
			// stream.
			inputStream.close();
			inputStream = context.getAssets().open(url);
			bitmap = BitmapFactory.decodeStream(inputStream, outPadding, opts);	
		} catch (IOException e) {
				e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}	
		}	
		// fall back to a full decode if the sampled decode failed
		if (bitmap == null) {
			bitmap = getBitmap(context, url);
		}
		return bitmap;
	}
	
	public static Bitmap getSampleBitmap(Context context, int imgRes, int width, int height) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// The first pass reads only the bounds, so calculateInSampleSize can choose a factor before any
		// pixels are allocated.
		opts.inJustDecodeBounds = true;
		opts.inDither = true;
		opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
		BitmapFactory.decodeResource(context.getResources(), imgRes, opts);
		ImageUtils.calculateInSampleSize(opts, width, height);
		opts.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(context.getResources(), imgRes, opts);
	}

	public static List<String> getIcons(Context context, int type) {
		return getIcons(context, type, 0);
	}

	/**
	 * category applies only to shapes: TYPE_SHAPE with category 3 lists "shape/3" and keeps names
	 * ending in "_icon.png", returning paths such as "shape/3/x_icon.png"; TYPE_PATTERN lists
	 * "pattern" and keeps every file.
	 */
	public static List<String> getIcons(Context context, int type, int category) {
		String url = null;
		try {
			switch (type) {
			case TYPE_SHAPE:
				url = "shape/" + category;
				break;
			case TYPE_PATTERN:
				url = "pattern";
				break;
			default:
				break;
			}
			List<String> icons = new ArrayList<String>();
	        String[] list = context.getAssets().list(url);
	        for (String path: list) {
	        	switch (type) {
				case TYPE_SHAPE:
					if (path.endsWith("_icon.png")) {
						icons.add(url + "/" + path);
					}
					break;
				case TYPE_PATTERN:
					icons.add(url + "/" + path);
					break;
				default:
					break;
				}
	        }
	        return icons;
		} catch (IOException e) {
			e.printStackTrace();
		}
		// null means listing failed, while an empty list means the folder held no matching files.
		return null;
	}
	
	public static int getDirLength(Context context, String url) {
		int i = 0;
		try {
			// An IOException leaves 0, the same result as an empty directory.
			i = context.getAssets().list(url).length;
		} catch (IOException e) {

		}
		return i;
	}
}
