/*
 * Prepares an on-disk image cache in a writable directory. The cache is obtained only through
 * open, which creates the directory if needed and returns null when it is not a writable
 * directory. Size, entry-count and compression settings are held as fields, and entryMap records
 * entries in access order. getCacheFile separately resolves a name inside the app's internal cache
 * directory.
 */
package com.nordetix.fontphoto.util;

import android.content.Context;
import android.graphics.Bitmap.CompressFormat;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class DiskImageCache {

	/**
	 * Matches only names starting with "cache_", which keeps cache files apart from other files in
	 * the directory.
	 */
	private static final FilenameFilter CACHE_FILE_FILTER = new CacheFileFilter();
	/** 缓存目录 */
	private final File cacheDir;
	/** 最大缓存文件数 */
	private final int maxEntries = 64;
	/** 最大总大小 */
	private long maxSize = 5 * 1024 * 1024;
	/** 图片编码压缩格式，默认JPEG */
	private CompressFormat compressFormat = CompressFormat.JPEG;
	/** 图片编码压缩率 */
	private int compressQuality = 70;
	/** 缓冲区大小 */
	private final int bufferSize = 4096;
	/** 缓存图片信息 */
	private final Map<String, String> entryMap = Collections.synchronizedMap(new LinkedHashMap<String, String>(32, 0.75f, true));
	/** 命中记录数 */
	private int hitCount = 0;
	/** 丢失记录数 */
	private int missCount = 0;
	
	
	private DiskImageCache(File cacheDir, long maxSize) {
		this.cacheDir = cacheDir;
		this.maxSize = maxSize;
	}
	
	/**
	 * 创建缓存目录, 目录不可写时返回null
	 */
	public static DiskImageCache open(Context context, File cacheDir, long maxSize) {

		if (!cacheDir.exists()) {
			// mkdir creates only the last path segment; if the parent is missing, the directory
			// stays absent and the check below returns null.
			cacheDir.mkdir();
		}
		if (cacheDir.isDirectory() && cacheDir.canWrite()) {
			return new DiskImageCache(cacheDir, maxSize);
		}
		return null;
	}
	
	public static File getCacheFile(Context context, String filename) {
		// Resolves against the internal cache directory, not against the cacheDir passed to open.
		String filepath = context.getCacheDir().getPath() + File.separator + filename;
		return new File(filepath);
	}

}
