/*
 * Wraps the global Universal Image Loader singleton so that two configurations can take turns. The
 * default configuration (one worker thread, FIFO order, MD5 file names, a disk cache in the
 * sticker folder when storage is mounted) serves local and general images. The sticker
 * configuration (three threads, hash-code file names, size limits) serves edit images. Because
 * ImageLoader holds only one configuration at a time, each public method first calls
 * ensureDefaultConfig or ensureStickerConfig; these destroy and re-init the loader when the other
 * configuration is live, and configType records which one that is. Built configurations are kept
 * and reused on later switches.
 */
package com.nordetix.nocrop.fonts;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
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
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nordetix.fontphoto.FontApplication;
import com.nordetix.fontphoto.config.StoragePaths;
import com.nordetix.nocrop.R;

import java.io.File;

public class ImageLoaderHelper {

    /**
     * Created lazily in getInstance, which is synchronized on the class.
     */
    private static ImageLoaderHelper instance;

    /**
     * RGB_565 uses two bytes per pixel instead of four, halving bitmap memory but dropping alpha;
     * this set shows a transparent placeholder while loading and on failure.
     */
    private static DisplayImageOptions transparentOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .showImageOnLoading(android.R.color.transparent)
            .showImageOnFail(android.R.color.transparent)
            .build();
    
    /**
     * 默认的options
     */
    private static DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    /**
     * no cache option
     */
    private static DisplayImageOptions noCacheOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(false)
            .cacheOnDisc(false)
            .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .showImageForEmptyUri(R.drawable.fontphoto_default_image2)
            .showImageOnLoading(R.drawable.fontphoto_default_image1)
            .showImageOnFail(R.drawable.fontphoto_default_image2)
            .considerExifParams(true)
            .build();

    /**
     * memory and disk cache options
     */
    private static DisplayImageOptions diskCacheOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    /**
     * Built in the constructor. It is the fallback options for displayEditImage and
     * displayImageWithListener, and it keeps the previous image in the view while a new one loads,
     * because resetViewBeforeLoading is false.
     */
    private DisplayImageOptions editOptions;

    /**
     * Built on the first switch to the default configuration and reused after that.
     */
    private ImageLoaderConfiguration defaultLoaderConfig = null;

    /**
     * Built on the first switch to the sticker configuration and reused after that.
     */
    private ImageLoaderConfiguration stickerLoaderConfig = null;

    /**
     * Starts as defaultConfig. If the loader was initialized elsewhere before any call here,
     * ensureDefaultConfig keeps that foreign configuration, while ensureStickerConfig destroys it
     * and installs the sticker one.
     */
    private ConfigType configType = ConfigType.defaultConfig;

    private ImageLoaderHelper() {
        editOptions = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(false)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(false)
                .showImageOnLoading(R.drawable.fontphoto_image_loading_bg)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    public synchronized static ImageLoaderHelper getInstance() {
        if (null == instance) {
            instance = new ImageLoaderHelper();
        }
        return instance;
    }

    public void loadLocalImage(Context context, String path, ImageView view,
                           ImageSize imageSize, int showImageOnLoading, int showImageOnFail, View parent) {
        // Switches to the default configuration first, because the load goes through the global
        // ImageLoader.
        ensureDefaultConfig();

        // A null or empty path shows the failure drawable at once, without calling the loader.
        if (TextUtils.isEmpty(path)) {
            view.setImageResource(showImageOnFail);
        } else {
            String finalPath = toFileUri(path);
            // The view is tagged with the same URI that is loaded. The loading and failure
            // resource ids go to ImageLoadListener rather than into noCacheOptions, which skips
            // both caches and reads EXIF orientation.
            view.setTag(finalPath);
            ImageLoader.getInstance().loadImage(finalPath, imageSize, noCacheOptions, new ImageLoadListener(this,
                    context, view, parent, showImageOnLoading,
                    showImageOnFail));
        }
    }

    public void displayImage(String path, ImageView view, DisplayImageOptions options) {
        ensureDefaultConfig();
        // A null options argument falls back to defaultOptions, which use the memory and disk
        // caches and sample-size scaling.
        if (options == null) {
            options = defaultOptions;
        }
        ImageLoader.getInstance().displayImage(path, view, options);
    }

    private String toFileUri(String path) {
        return "file:///" + path;
    }

    /**
     * 编辑界面异步图片加载
     */
    public void displayEditImage(String path, ImageView view, DisplayImageOptions options) {
        // Edit images use the sticker configuration, and null options fall back to editOptions.
        ensureStickerConfig();
        if (options == null) {
            options = editOptions;
        }
        ImageLoader.getInstance().displayImage(path, view, options);
    }
    
    public void displayImageWithListener(String path, ImageView view, DisplayImageOptions options, 
    		ImageLoadingListener listener) {
    	// Same switching and fallback as displayEditImage, with the listener passed through to the
    	// loader.
    	ensureStickerConfig();
    	if (options == null) {
            options = editOptions;
        }
        ImageLoader.getInstance().displayImage(path, view, options, listener);
    }

    private void ensureStickerConfig() {
        ImageLoader imageLoader = ImageLoader.getInstance();
        boolean needInit = !imageLoader.isInited();
        // A loader running under the default configuration is destroyed first so that init can
        // install the sticker configuration.
        if (!needInit && configType == ConfigType.defaultConfig) {
            ImageLoader.getInstance().destroy();
            needInit = true;
        }
        if (needInit) {
            // create cache file dir
            File cacheDir = new File(StoragePaths.stickerDir);
            if (!cacheDir.exists()) {
                if (!cacheDir.mkdirs()) {
                    // A failed mkdirs is only logged; the configuration is still built on this
                    // folder.
                    Log.e("image loader", "cache disk error!");
                }
            }
            // create load configuration
            if (stickerLoaderConfig == null) {
                // Memory cache entries are limited to 200x200 and disk cache images to 400x400.
                // The disk cache allows up to 10000 files or 1000 * 1000000 = 1,000,000,000 bytes,
                // and the three worker threads run one step below normal priority.
                stickerLoaderConfig = new ImageLoaderConfiguration.Builder(
                        FontApplication.getApplicationInstance())
                        .denyCacheImageMultipleSizesInMemory()
                        .memoryCache(new WeakMemoryCache())
                        .memoryCacheExtraOptions(200, 200)
                        .discCache(new UnlimitedDiscCache(cacheDir))
                        .discCacheExtraOptions(400, 400, null)
                        .discCacheFileCount(10000)
                        .discCacheSize(1000 * 1000000)
                        .threadPoolSize(3)
                        .discCacheFileNameGenerator(new HashCodeFileNameGenerator())
                        .threadPriority(Thread.NORM_PRIORITY - 1)
                        .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                        .build();
            }
            // Initialize ImageLoader with configuration.
            imageLoader.init(stickerLoaderConfig);
            // Recorded so that the next ensureDefaultConfig knows it must destroy the loader
            // before switching back.
            configType = ConfigType.stickerConfig;
        }
    }

    private void ensureDefaultConfig() {
        ImageLoader imageLoader = ImageLoader.getInstance();
        boolean needInit = !imageLoader.isInited();

        // Mirror of the sticker switch: a loader running under the sticker configuration is
        // destroyed before re-init.
        if (!needInit && configType == ConfigType.stickerConfig) {
            ImageLoader.getInstance().destroy();
            needInit = true;
        }

        if (needInit) {
            // Built once, with a single worker thread, FIFO task order and priority two steps
            // below normal.
            if (defaultLoaderConfig == null) {
                FontApplication application = FontApplication.getApplicationInstance();
                // Create global configuration and initialize ImageLoader with this configuration
                ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(application)
                        .threadPriority(Thread.NORM_PRIORITY - 2)
                        .denyCacheImageMultipleSizesInMemory()
                        .memoryCache(new WeakMemoryCache())
                        .threadPoolSize(1)
                        .discCacheFileNameGenerator(new Md5FileNameGenerator())
                        .tasksProcessingOrder(QueueProcessingType.FIFO);


                // The disk cache is set only when external storage is mounted; otherwise this
                // builder sets no disk cache and the library default applies.
                File cacheDir = getExternalCacheDir();
                if (cacheDir != null) {
                    builder.discCache(new UnlimitedDiscCache(cacheDir));
                }
                defaultLoaderConfig = builder.build();
            }
            // Initialize ImageLoader with configuration.
            imageLoader.init(defaultLoaderConfig);
            // Recorded so that the next ensureStickerConfig knows it must destroy the loader
            // before switching.
            configType = ConfigType.defaultConfig;
        }
    }

    private File getExternalCacheDir() {
        File cacheDir = null;
        // Returns null when external storage is not mounted. The folder is the same one the
        // sticker configuration uses for its disk cache, and a failed mkdirs is ignored.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            cacheDir = new File(StoragePaths.stickerDir);
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
        }
        return cacheDir;
    }

    public ImageLoader getImageLoader() {
        // Callers always receive the loader under the default configuration, so a
        // sticker-configured loader is destroyed first.
        ensureDefaultConfig();
        return ImageLoader.getInstance();
    }
}
