/*
 * Wraps the process-wide Universal Image Loader behind a lazily created singleton, so views can
 * show images without configuring the loader themselves. Each display call first runs
 * initImageLoader. It builds one configuration (five FIFO threads, a weak memory cache, MD5-named
 * cache files, and an unlimited disk cache on external storage when that is mounted), keeps it,
 * and initializes the loader only if it is not yet initialized. Each display call then picks one
 * of the static option sets: cached for plain URIs, or uncached with a loading placeholder and a
 * fixed decode size for local files.
 */
package com.nordetix.rcfont.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nordetix.rcfont.FontDirs;
import com.nordetix.rcfont.R;

import java.io.File;

public class ImageLoaderHelper {

	private static ImageLoaderHelper instance;

	/**
	 * Option set for displayImage: caches in memory and on disk, and decodes to RGB_565, which
	 * uses two bytes per pixel instead of four.
	 */
	private static DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();

	/**
	 * Option set for displayImageWithSize: nothing is cached, so each call decodes the file again.
	 * The loading drawable shows while loading, on failure and for an empty URI, and EXIF
	 * orientation is applied.
	 */
	private static DisplayImageOptions noCacheOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(false)
			.cacheOnDisk(false)
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.showImageForEmptyUri(R.drawable.ic_loading)
			.showImageOnLoading(R.drawable.ic_loading)
			.showImageOnFail(R.drawable.ic_loading)
			.considerExifParams(true)
			.build();

	private static DisplayImageOptions diskOnlyOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(false)
			.cacheOnDisk(true)
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.showImageForEmptyUri(R.drawable.ic_loading)
			.showImageOnLoading(R.drawable.ic_loading)
			.showImageOnFail(R.drawable.ic_loading)
			.considerExifParams(true)
			.build();

	private static DisplayImageOptions diskOnlyExifOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(false)
			.cacheOnDisk(true)
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.showImageForEmptyUri(R.drawable.ic_loading)
			.showImageOnLoading(R.drawable.ic_loading)
			.showImageOnFail(R.drawable.ic_loading)
			.considerExifParams(true)
			.build();

	private static DisplayImageOptions memoryOnlyOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();

	private static DisplayImageOptions transparentOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.showImageOnLoading(android.R.color.transparent)
			.showImageOnFail(android.R.color.transparent)
			.build();

	private ImageLoaderConfiguration imageLoaderConfig = null;
	private ImageLoaderConfiguration alternateConfig = null;

	private ImageLoaderHelper() {
	}

	/**
	 * Synchronized so that concurrent first calls share one instance.
	 */
	public synchronized static ImageLoaderHelper getInstance() {
		if (instance == null) {
			instance = new ImageLoaderHelper();
		}
		return instance;
	}

	public void displayImage(String uri, ImageView imageView) {
		initImageLoader(imageView.getContext());
		ImageLoader.getInstance().displayImage(uri, imageView,
				defaultOptions);
	}

	public void displayImageWithSize(String uri, ImageView imageView, ImageSize imageSize, int resEmptyUrl) {
		initImageLoader(imageView.getContext());
		// A null or empty path skips the loader and shows resEmptyUrl directly.
		if (TextUtils.isEmpty(uri)) {
			imageView.setImageResource(resEmptyUrl);
		} else {
			uri = toFileUri(uri);
			// The wrapper reports imageSize as the view size, so decoding targets that size rather
			// than the view's measured bounds.
			ImageViewAware imageViewAware = new SizedImageViewAware(imageView, imageSize);
			ImageLoader.getInstance().displayImage(uri, imageViewAware,
					noCacheOptions);
		}
	}

	private String toFileUri(String uri) {
		return "file:///" + uri;
	}

	/**
	 * Has no effect once the loader is initialized. The configuration comes from the first context
	 * passed in and is reused for any later initialization.
	 */
	public void initImageLoader(Context context) {
		ImageLoader imageLoader = ImageLoader.getInstance();
		if (!imageLoader.isInited()) {
			if (imageLoaderConfig == null) {
				ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration
						.Builder(context)
						.threadPriority(Thread.NORM_PRIORITY)
						.denyCacheImageMultipleSizesInMemory()
						.memoryCache(new WeakMemoryCache())
						.threadPoolSize(5)
						.discCacheFileNameGenerator(new Md5FileNameGenerator())
						.tasksProcessingOrder(QueueProcessingType.FIFO);

				File diskCacheDir = getDiskCacheDir();
				// Without mounted external storage no disk cache folder is set, and the builder's
				// own default applies.
				if (null != diskCacheDir) {
					builder.diskCache(new UnlimitedDiscCache(diskCacheDir));
				}
				imageLoaderConfig = builder.build();
			}
			imageLoader.init(imageLoaderConfig);
		}
	}

	/**
	 * Returns the FontDirs image cache folder, creating it if needed. Returns null when external
	 * storage is not mounted.
	 */
	private File getDiskCacheDir() {
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			File sdDir = new File(FontDirs.imageLoaderDir);
			if (!sdDir.exists()) {
				sdDir.mkdirs();
			}
			return sdDir;
		}
		return null;
	}
}
