/*
 * Prepares the layout library for use. init first rejects null options. It then points the
 * download folder at app-specific storage when available, creates the cache folders and configures
 * the global ImageLoader singleton. Only after that does it build the ViewStyler that
 * getLayoutConfig returns. The ImageLoader is destroyed before each configuration, so a repeated
 * init replaces the previous setup instead of being ignored by the library.
 */
package com.nordetix.layoutlib;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nordetix.layoutlib.bean.WPDataResponse;
import com.nordetix.layoutlib.error.LayoutException;
import com.nordetix.layoutlib.options.Options;
import com.nordetix.layoutlib.options.ViewStyler;

import java.io.File;
import java.io.IOException;

public class LayoutLibInitializer {
	/**
	 * Shared across the process and replaced by each successful init call.
	 */
	private static ViewStyler layoutConfig;

	/**
	 * 初始化文件夹和ImageLoader配置
	 * 
	 * @param ctx
	 */
	private static void initOnStart(Context ctx) {
		initDirsAndImageLoader(ctx);
	}
	
	public static void updateDownloadDir(Context ctx) {
		// getExternalFilesDir returns null when shared storage is unavailable; zipSaveDir then
		// keeps its default under baseDir.
		File fileDir = ctx.getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
		if (fileDir != null && fileDir.exists()) {
			LayoutConstants.zipSaveDir = fileDir.toString();
			// Kept in step with zipSaveDir so both read and write the same folder.
			WPDataResponse.CATCHPATH = LayoutConstants.zipSaveDir;
		}
	}

	private static void initDirsAndImageLoader(Context ctx) {
		updateDownloadDir(ctx);
		// Created before the disk cache below, which stores its files in this folder.
		File dir = new File(LayoutConstants.imageLoadDir);
		if(!dir.exists()) {
			dir.mkdirs();
		}
		File afdir = new File(LayoutConstants.afinalDir);
		if(!afdir.exists()) {
			afdir.mkdirs();
		}
		File cachedir = new File(LayoutConstants.cacheDir);
		if(!cachedir.exists()) {
			cachedir.mkdirs();
		}
		// RGB_565 uses half the memory per pixel of ARGB_8888 but drops transparency; EXACTLY
		// scales images down to the target size.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.cacheOnDisc(true)
		.cacheInMemory(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.EXACTLY)
		.build();
		// The memory cache takes 10% of max heap, and decoded images are capped at 640x640 in
		// memory. The disk cache is limited to 200 MB and 3000 files under imageLoadDir; if that
		// LRU cache can't be opened, it is unlimited, as the library itself falls back.
		DiskCache diskCache;
		try {
			// The size limit 1024 * 1024 * 200 is 209,715,200 bytes.
			diskCache = new LruDiscCache(dir, null, new HashCodeFileNameGenerator(), 1024 * 1024 * 200, 3000);
		} catch (IOException e) {
			diskCache = new UnlimitedDiscCache(dir);
		}
		// The disk limits are repeated on the builder, but the explicit diskCache passed here
		// carries its own limits.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				ctx).memoryCache(new LruMemoryCache(calculateMemCacheSize(0.1f)))
						.memoryCacheExtraOptions(640, 640)
				.diskCache(diskCache)
				.diskCacheFileCount(3000)
				.diskCacheSize(1024 * 1024 * 200)
				.diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
				.threadPoolSize(3).threadPriority(Thread.NORM_PRIORITY - 1)
				.defaultDisplayImageOptions(options).build();
		// Destroying first lets init apply this new configuration; the library ignores init on an
		// instance that is already set up.
		ImageLoader.getInstance().destroy();
		ImageLoader.getInstance().init(config);
	}
	
	public static int calculateMemCacheSize(float percent) {
		// Values outside 0.01 to 0.8 are rejected. For example, 0.1 of a 268,435,456-byte maximum
		// heap rounds to 26,843,546 bytes.
		if (percent < 0.01f || percent > 0.8f)
			throw new IllegalArgumentException(
					"setMemCacheSizePercent - percent must be "
							+ "between 0.01 and 0.8 (inclusive)");
		return Math.round(Runtime.getRuntime().maxMemory() * percent);
	}
	
	/**
	 * 发送重新加载配置的广播
	 * @param ctx
	 */
	public static void sendRefreshBroadcast(Context ctx) {
		// The intent names only an action, with no package or permission, so any receiver
		// registered for that action gets it.
		ctx.getApplicationContext().sendBroadcast(
				new Intent("photo_reflesh_action"));
	}
	
	public static void init(Context ctx, Options options){
		if (options == null) {
			// Thrown before any folder or ImageLoader work, so a failed init leaves earlier state
			// untouched.
			throw new LayoutException("LayoutConfig is null");
		}
		initOnStart(ctx);
		if (options != null) {
			layoutConfig = new ViewStyler(options);
		}
	}
	
	/**
	 * Returns null until init has completed.
	 */
	public static ViewStyler getLayoutConfig() {
		return layoutConfig;
	}
}
