/*
 * Loads bitmaps from the APK assets and lists asset files by category. loadScreenSizedBitmap feeds
 * the screen width into loadSampledBitmap. That method does a bounds-only decode, lets ImageUtils
 * adjust the options, then decodes again from a fresh stream. If the result is null it falls back
 * to loadAssetBitmap's full RGB_565 decode. The listing methods map an integer type to an asset
 * folder and return folder-prefixed paths.
 */
package com.nordetix.fontphoto.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Rect;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class BitmapUtil {
	
	/**
	 * 使用RGB_565模式加载Assets里的图片
	 * @param context
	 * @param filename
	 * @return
	 */
	public static Bitmap loadAssetBitmap(Context context, String filename) {
		Bitmap bm = null;
		InputStream inputStream = null;
		try {
			inputStream = context.getAssets().open(filename);
			Options options = new Options();
			// RGB_565 uses 2 bytes per pixel instead of 4, halving memory, but it has no alpha
			// channel.
			options.inPreferredConfig = Config.RGB_565;
			options.inPurgeable = true;
			options.inInputShareable = true;
			bm = BitmapFactory.decodeStream(inputStream, null, options);
		} catch (IOException e) {
			// An IOException is swallowed, so a missing asset yields null rather than an
			// exception.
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
		return bm;
	}
	
	/**
	 * 加载正常屏幕大小的图片
	 * @param context
	 * @param fileName 图片文件名
	 * @return
	 */
	public static Bitmap loadScreenSizedBitmap(Context context, String fileName) {
		int screenWidth = DeviceUtil.getScreenWidth(context);
		// The screen width serves as both bounds, so the target is a square as wide as the screen.
		return loadSampledBitmap(context, fileName, screenWidth, screenWidth);
	}
	
	/**
	 * 按指定尺寸采样加载Assets里的图片
	 * 加载失败时改用loadAssetBitmap加载
	 * @param context
	 * @param fileName
	 * @param reqWidth
	 * @param reqHeight
	 * @return
	 */
	public static Bitmap loadSampledBitmap(Context context, String fileName, int reqWidth, int reqHeight) {
		Bitmap bitmap = null;
		InputStream inputStream = null;
		try {
			inputStream = context.getAssets().open(fileName);
			Rect rect = new Rect(0, 0, reqWidth, reqHeight);
	    	
	        final BitmapFactory.Options options = new BitmapFactory.Options();
	        // First pass reads only the image dimensions into options; no pixel memory is
	        // allocated.
	        options.inJustDecodeBounds = true;
	        BitmapFactory.decodeStream(inputStream, rect, options);
	
	        // The return value is discarded, so the second decode uses whatever options holds
	        // after this call.
	        ImageUtils.calculateInSampleSize(options, reqWidth, reqHeight);
	
	        options.inJustDecodeBounds = false;
	        
	        // The first decode consumed the stream, so it is closed and the asset reopened for the
	        // real decode.
	        inputStream.close();
	        inputStream = context.getAssets().open(fileName);
	        bitmap = BitmapFactory.decodeStream(inputStream, rect, options);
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
		// When the sampled decode yields null, the asset is decoded again at full size, which can
		// use far more memory.
		return bitmap == null ? loadAssetBitmap(context, fileName) : bitmap;
	}
	
	/**
	 * 列出Assets目录下的所有文件
	 * @param context
	 * @return
	 */
	public static List<String> listAssets(Context context, int type) {
		// Style 0 is used, so type 1 lists "shape/0".
		return listAssetsOfStyle(context, type, 0);
	}
	
	/**
	 * 列出特定样式的Assets目录下的文件
	 * @param context
	 * @param type
	 * @param styleId
	 * @return
	 */
	public static List<String> listAssetsOfStyle(Context context, int type, int styleId) {
		// Type 1 maps to "shape/<styleId>" and type 2 to "pattern"; any other type leaves dir
		// null.
		String dir = null;
		switch (type) {
		case 1:
			dir = "shape/" + styleId;
			break;
		case 2:
			dir = "pattern";
			break;
		default:
			break;
		}
		try {
			List<String> assetsFiles = new ArrayList<String>();
			for (String file : context.getAssets().list(dir)) {
				switch (type) {
				case 1:
					// In shape folders only the "_icon.png" files are returned, e.g.
					// "shape/3/star_icon.png".
					if (file.endsWith("_icon.png")) {
						assetsFiles.add(dir + "/" + file);
					}
					break;
				case 2:
					assetsFiles.add(dir + "/" + file);
					break;
				default:
					break;
				}
				
			}
			return assetsFiles;
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Null, not an empty list, signals that listing failed; an empty folder yields an empty
		// list.
		return null;
	}

}
