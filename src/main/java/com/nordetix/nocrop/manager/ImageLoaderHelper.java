/*
 * Wraps the single shared Universal Image Loader so that callers can show remote, local or sticker
 * images, or load them synchronously. The loader can hold only one global configuration at a time,
 * so every public entry point first calls config() or stickerConfig(). Each of these destroys and
 * reinitialises the loader when configType shows the other mode is active. Local paths become file
 * URIs that are also stored as the ImageView's tag, and the listeners compare that tag with the
 * finished URI so that a recycled view never shows an older result. LocalImageLoadingListener2
 * also tints a surrounding view with a colour taken from the loaded bitmap through Palette.
 */
package com.nordetix.nocrop.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.graphics.Palette;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nordetix.fontphoto.FontApplication;
import com.nordetix.fontphoto.R;
import com.nordetix.fontphoto.constant.Constant;

import java.io.File;
import java.io.IOException;

public class ImageLoaderHelper
{
	private static final int DISK_CACHE_SIZE = 1024 * 1024 * 1024;

	private static ImageLoaderHelper instance = null;

	/**
	 * Fallback options for remote images when a caller passes null: cached in memory and on disk,
	 * subsampled by whole-number factors, and decoded as RGB_565 at 2 bytes per pixel instead of
	 * 4.
	 */
	private static DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisc(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
	/**
	 * Local files are cached neither in memory nor on disk, so each request decodes the file
	 * again. EXIF orientation is applied, and loading, empty and failure placeholders are set
	 * here.
	 */
	private static DisplayImageOptions localOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(false)
			.cacheOnDisc(false).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.showImageForEmptyUri(R.drawable.ic_local_image_load_failed)
			.showImageOnLoading(R.drawable.ic_local_image_loading)
			.showImageOnFail(R.drawable.ic_local_image_load_failed)
			.considerExifParams(true)
			.build();
	/**
	 * Differs from the default options only in that no imageScaleType is set.
	 */
	private static DisplayImageOptions optionsForLargImage = new DisplayImageOptions.Builder()
	.cacheInMemory(true)
	.cacheOnDisc(true)
	.bitmapConfig(Bitmap.Config.RGB_565)
	.build();
	/**
	 * Memory-only caching; transparent drawables while loading and on failure leave the view
	 * visually empty instead of showing a placeholder.
	 */
	private static DisplayImageOptions optionImageSelected = new DisplayImageOptions.Builder()
	.cacheInMemory(true)
	.bitmapConfig(Bitmap.Config.RGB_565)
	.showImageOnLoading(android.R.color.transparent)
	.showImageOnFail(android.R.color.transparent)
	.build();

	/**
	 * Tells which configuration the shared loader was last initialised with.
	 */
	private enum ConfigType {
		defaultConfig, stickerConfig
	}

	/**
	 * Built lazily on the first default initialisation and reused on every later switch back.
	 */
	private ImageLoaderConfiguration config = null;

	private ImageLoaderConfiguration stickerConfig = null;

	/**
	 * Only meaningful while the loader is initialised; config() and stickerConfig() compare it to
	 * decide whether the loader must be destroyed first.
	 */
	private ConfigType configType = ConfigType.defaultConfig;

	/**
	 * resetViewBeforeLoading(false) keeps the view's current image until the new one arrives, and
	 * sticker_background is shown during loading.
	 */
	private DisplayImageOptions stikcerOptions = new DisplayImageOptions.Builder()
			.resetViewBeforeLoading(false)
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.considerExifParams(false)
			.showImageOnLoading(R.drawable.sticker_background)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();

	private ImageLoaderHelper()
	{
	}

	/**
	 * Synchronized lazy singleton; configType and both configurations live on this one instance,
	 * so all callers share the same mode.
	 */
	public static synchronized ImageLoaderHelper getInstance()
	{
		if (instance == null)
		{
			instance = new ImageLoaderHelper();
		}
		return instance;
	}

	/**
	 * Uses loadImage rather than displayImage, so the bitmap reaches the view only through the
	 * listener. An empty or null path shows failImageResId at once and starts no load.
	 */
	public void displayLocalImage(Context context,String imgPath, ImageView imageView,
			ImageSize imageSize, int loadingImageResId,
			int failImageResId,View pictureLayout) {
		config();
		if (TextUtils.isEmpty(imgPath)) {
			imageView.setImageResource(failImageResId);
			return;
		}
		String imgUrl = buildLocalImagePath(imgPath);
		// Must be set before loading, because the listener accepts a result only when the tag
		// equals its URI; a later call on the same view overwrites the tag, so callbacks from the
		// earlier request are ignored.
		imageView.setTag(imgUrl);
		ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.loadImage(imgUrl, imageSize, localOptions,new LocalImageLoadingListener2(context,imageView,pictureLayout, loadingImageResId, failImageResId));
	}

	/**
	 * Returns a fresh options object on each call rather than the shared static one.
	 */
	public DisplayImageOptions getDefaultImageOptions()
	{
		return new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).build();
	}

	private boolean showBitmap()
	{

		return true;
	}

	/**
	 * 显示多图
	 * 
	 * @param url
	 * @param view
	 * @param options
	 */
	public void displayImage(String url, ImageView view,
			DisplayImageOptions options)
	{
		config();
		// The class-qualified name is needed because the parameter shadows the static field; null
		// falls back to the shared remote options.
		DisplayImageOptions temOptions = options == null ? ImageLoaderHelper.options
				: options;
		ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.displayImage(url, view, temOptions);
	}

	public void displayImage(String url, ImageView imageView)
	{
		config();
		ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.displayImage(url, imageView, options);
	}
	/**
	 * Displays through a LocalImageAware, so decoding targets imageSize instead of the view's
	 * measured size. failImageResId is applied here only for an empty path.
	 */
	public void displayLocalImage(String imgPath,ImageView imageView,ImageSize imageSize,int loadingImageResId,int failImageResId){
		config();
		if (TextUtils.isEmpty(imgPath)) {
			imageView.setImageResource(failImageResId);
			return;
		}
		String imgUrl = buildLocalImagePath(imgPath);
		imageView.setTag(imgUrl);
		ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.displayImage(imgUrl, new LocalImageAware(imageView, imageSize), localOptions);
	}


	private String buildLocalImagePath(String imgPath) {
		return "file:///" + imgPath;
	}

	public void displayLargeImage(String url, ImageView imageView)
	{
		config();
		ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.displayImage(url, imageView, optionsForLargImage);
	}

	public void displayImage(String url, ImageView view,
			DisplayImageOptions options, ImageLoadingListener listener)
	{
		config();
		DisplayImageOptions temOptions = options == null ? ImageLoaderHelper.options
				: options;
		ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.displayImage(url, view, temOptions, listener);
	}

	/**
	 * Switches the loader to the sticker configuration first; null options fall back to
	 * stikcerOptions.
	 */
	public void displaySticker(String resource, ImageView view,
			DisplayImageOptions options)
	{
		stickerConfig();

		DisplayImageOptions temOptions = options == null ? stikcerOptions
				: options;

		ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.displayImage(resource, view, temOptions);
	}

	public void displaySticker(String resource, ImageView view,
			DisplayImageOptions options, ImageLoadingListener listener)
	{
		stickerConfig();
		DisplayImageOptions temOptions = options == null ? stikcerOptions
				: options;

		ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.displayImage(resource, view, temOptions, listener);
	}

	/**
	 * Blocks the calling thread until the bitmap is decoded, and runs under the default
	 * configuration.
	 */
	public Bitmap loadImageSync(String imageUrl, ImageSize imageSize,
			DisplayImageOptions options)
	{
		config();
		Bitmap mBitmap = null;
		ImageLoader imageLoader = ImageLoader.getInstance();
		mBitmap = imageLoader.loadImageSync(imageUrl, imageSize,
				options == null ? ImageLoaderHelper.options : options);

		return mBitmap;
	}

	public Bitmap loadLocalImageSync(String imagePath,
			ImageSize imageSize) {
		config();
		Bitmap mBitmap = null;
		ImageLoader imageLoader = ImageLoader.getInstance();
		mBitmap = imageLoader.loadImageSync(
				buildLocalImagePath(imagePath),
				imageSize,
				localOptions);
		return mBitmap;
	}

	/**
	 * Mirror of config(): destroy() clears the initialised state, so the block below reinitialises
	 * with the sticker configuration. Alternating sticker and ordinary calls therefore tears down
	 * and rebuilds the loader on every switch.
	 */
	private void stickerConfig()
	{
		ImageLoader loader = ImageLoader.getInstance();
		boolean init = loader.isInited();
		if (init && configType == ConfigType.defaultConfig)
		{
			ImageLoader.getInstance().destroy();
			init = false;
		}

		if (!init)
		{
			File testImageOnSdCard = new File(Constant.STICKER_PATH);
			// A failed mkdirs is only logged; the configuration below still points its disk cache
			// at this directory.
			if (!testImageOnSdCard.exists())
			{
				if (!testImageOnSdCard.mkdirs())
				{
					Log.e("image loader", "cache disk error!");

				}
			}

			if (stickerConfig == null)
			{
				// Built once; 200x200 is the size limit for images kept in memory, 400x400 for
				// files written to the disk cache, with three worker threads and hash-code file
				// names.
				stickerConfig = new ImageLoaderConfiguration.Builder(
						FontApplication.getApplicationInstance())
						.denyCacheImageMultipleSizesInMemory()
						.memoryCache(new WeakMemoryCache())
						.memoryCacheExtraOptions(200, 200)
						.discCache(new UnlimitedDiscCache(testImageOnSdCard))
						.discCacheExtraOptions(400, 400, null)
						.discCacheFileCount(10000).discCacheSize(1000000000)
						.threadPoolSize(3)
						.discCacheFileNameGenerator(new HashCodeFileNameGenerator())
						.threadPriority(4)
						.defaultDisplayImageOptions(DisplayImageOptions.createSimple()).build();
			}
			loader.init(stickerConfig);

			configType = ConfigType.stickerConfig;
		}

	}
	
	public void displayWatermarkSelectImages(String url, ImageView view)
	{
		config();
		ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.displayImage(url, view, optionImageSelected);
	}

	private void config()
	{
		ImageLoader loader = ImageLoader.getInstance();
		boolean init = loader.isInited();
		// Destroys the loader only when it is running the sticker configuration; an uninitialised
		// loader goes straight to initialisation whatever configType holds.
		if (init && configType == ConfigType.stickerConfig)
		{
			ImageLoader.getInstance().destroy();
			init = false;
		}

		if (!init)
		{
			if (config == null)
			{
				Context context = FontApplication.getApplicationInstance();
				ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(
						context);
				// Thread.NORM_PRIORITY is 5, so workers run at priority 3; with one thread and
				// FIFO order, requests finish in the order they were made.
				builder.threadPriority(Thread.NORM_PRIORITY - 2);
				builder.denyCacheImageMultipleSizesInMemory();
				builder.memoryCache(new WeakMemoryCache());
				builder.threadPoolSize(1);
				builder.discCacheFileNameGenerator(new Md5FileNameGenerator());

				builder.tasksProcessingOrder(QueueProcessingType.FIFO);

				File cachePath = createImageCacheDir();
				// createImageCacheDir returns null when external storage is not mounted; no disc
				// cache is then set on the builder.
				if (cachePath != null)
				{
					builder.discCache(new UnlimitedDiscCache(cachePath));
				}
				config = builder.build();
			}
			loader.init(config);
			configType = ConfigType.defaultConfig;
		}
	}

	/**
	 * Clears memory and then destroys the loader, swallowing any exception; the next display call
	 * reinitialises it because isInited is then false.
	 */
	public void destroyCache()
	{
		try
		{
			ImageLoader.getInstance().clearMemoryCache();
			ImageLoader.getInstance().destroy();
		} catch (Exception e)
		{
		}
	}

	/**
	 * Static and memory-only; the loader stays initialised with its current configuration.
	 */
	public static void clearCache()
	{
		try
		{
			ImageLoader.getInstance().clearMemoryCache();
		} catch (Exception e)
		{
		}
	}

	/**
	 * Uses the same Constant.STICKER_PATH directory as the sticker configuration, so both modes
	 * cache into one folder; the mkdirs result is not checked.
	 */
	private File createImageCacheDir()
	{
		String state = Environment.getExternalStorageState();
		File dir = null;
		if (state.equals(Environment.MEDIA_MOUNTED))
		{
			dir = new File(Constant.STICKER_PATH);
			if (!dir.exists())
			{
				dir.mkdirs();
			}
		}

		return dir;
	}

	/**
	 * Ensures the default configuration before returning the singleton; a later sticker call will
	 * still destroy and reinitialise that same object.
	 */
	public ImageLoader getImageLoader()
	{
		config();
		return ImageLoader.getInstance();
	}

	
	/**
	 * Shows the loading, loaded or failed image only while the view's tag still matches the URI
	 * being reported.
	 */
	class LocalImageLoadingListener extends SimpleImageLoadingListener {
		private ImageView iv;
		private int loadingDrawableId;
		private int failedDrawableId;

		public LocalImageLoadingListener(ImageView iv,
				int loadingDrawableId, int failedDrawableId) {
			super();
			this.iv = iv;
			this.loadingDrawableId = loadingDrawableId;
			this.failedDrawableId = failedDrawableId;
		}

		/** 判断当前的ImageView是否是正确的ImageView*/
		private boolean isTargetImageView(String uri) {

			// The cast requires the tag to be a String or null; any other tag type throws
			// ClassCastException.
			String _tag = (String)iv.getTag();
			return !TextUtils.isEmpty(_tag) && _tag.equals(uri);
		}

		@Override
		public void onLoadingStarted(String imageUri, View view) {
			super.onLoadingStarted(imageUri, view);
			if (isTargetImageView(imageUri)) {
				iv.setImageResource(loadingDrawableId);
			}
		}

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			super.onLoadingComplete(imageUri, view, loadedImage);
			if (isTargetImageView(imageUri)) {
				iv.setImageBitmap(loadedImage);
			}
		}

		@Override
		public void onLoadingFailed(String imageUri, View view,
				FailReason failReason) {
			super.onLoadingFailed(imageUri, view, failReason);
			if (isTargetImageView(imageUri)) {
				iv.setImageResource(failedDrawableId);
			}
		}
	}
	/**
	 * Reports the requested size instead of the view's own dimensions, so the library decodes to
	 * that size even before the view is laid out.
	 */
	class LocalImageAware extends ImageViewAware{
		
		private ImageSize size;
		public LocalImageAware(ImageView imageView, ImageSize imageSize) {
			super(imageView);
			size = imageSize;
		}

		@Override
		public int getHeight() {
			return size.getHeight();
		}

		@Override
		public int getWidth() {
			return size.getWidth();
		}
		
	}
	/**
	 * Like LocalImageLoadingListener, but also colours colorContainer from the loaded bitmap when
	 * that view is not null.
	 */
	class LocalImageLoadingListener2 extends SimpleImageLoadingListener {
		private ImageView iv;
		private View colorContainer;
		private int loadingDrawableId;
		private int failedDrawableId;
		private Context mContext;

		public LocalImageLoadingListener2(Context context,ImageView iv, View picBackground,
				int loadingDrawableId, int failedDrawableId) {
			super();
			this.iv = iv;
			colorContainer = picBackground;
			this.loadingDrawableId = loadingDrawableId;
			this.failedDrawableId = failedDrawableId;
			mContext = context;
		}

		/** 判断当前的ImageView是否是正确的ImageView*/
		private boolean isTargetImageView(String uri) {

			String _tag = (String)iv.getTag();
			return !TextUtils.isEmpty(_tag) && _tag.equals(uri);
		}

		@Override
		public void onLoadingStarted(String imageUri, View view) {
			super.onLoadingStarted(imageUri, view);
			if (isTargetImageView(imageUri)) {
				iv.setImageResource(loadingDrawableId);
			}
		}

		@Override
		public void onLoadingComplete(final String imageUri, View view,
				final Bitmap loadedImage) {
			super.onLoadingComplete(imageUri, view, loadedImage);
			if (isTargetImageView(imageUri)) {
				iv.setImageBitmap(loadedImage);
				if (colorContainer != null) {
					// Palette runs asynchronously, so onGenerated checks the tag again, because
					// the view may have been rebound to another image meanwhile.
					Palette.generateAsync(loadedImage, new Palette.PaletteAsyncListener() {
						@Override
						public void onGenerated(Palette palette) {
							if (!isTargetImageView(imageUri)) {
								return;
							}
							// Takes the vibrant colour with photo_default_color as fallback; if
							// the result equals that default, the muted colour with the same
							// fallback is used instead.
							int rgb=palette.getVibrantColor(mContext.getResources().getColor(R.color.photo_default_color));
							if(rgb==mContext.getResources().getColor(R.color.photo_default_color)){
								rgb=palette.getMutedColor(mContext.getResources().getColor(R.color.photo_default_color));
							}
							colorContainer.setBackgroundColor(rgb);
						}
					});
					

				}
			}
		}

		@Override
		public void onLoadingFailed(String imageUri, View view,
				FailReason failReason) {
			super.onLoadingFailed(imageUri, view, failReason);
			if (isTargetImageView(imageUri)) {
				iv.setImageResource(failedDrawableId);
			}
		}
	}
}
