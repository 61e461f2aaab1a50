/*
 * Application subclass that stores itself in a static field in onCreate, registers for push
 * messages, configures the image loader and then starts the ad, layout, app-list and font
 * components. It also tracks started activities through weak references, so releaseMemory can
 * finish them and clear the image memory cache. The shared Volley queue, the analytics trackers
 * and the thin typeface are each created lazily on first request. The static getters return null
 * until onCreate has run, and getRequestQueue needs that instance to build its queue.
 */
package com.nordetix.fontphoto;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gcm.ServerUtilities;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.nordetix.ad.RCAd;
import com.nordetix.adlibrary.adManage.ADManager;
import com.nordetix.apps.MoreAppsManager;
import com.nordetix.fontphoto.util.GcmNotificationOperation;
import com.nordetix.layoutlib.LayoutLibInitializer;
import com.nordetix.layoutlib.options.OptionsBuilder;
import com.nordetix.nocrop.font.FontUpdater;
import com.nordetix.nocrop.fonts.FontManager;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FontApplication extends MultiDexApplication {
    /**
     * One Tracker per TrackerType, filled on first request inside the synchronized getTracker.
     */
    private HashMap<TrackerType, Tracker> trackers = new HashMap<>();//谷歌analytics
    private static FontApplication instance;
    private Typeface typeface;
    /**
     * Weak references keep this list from holding finished activities alive; entries whose
     * activity was collected are pruned in addActivity.
     */
    private List<WeakReference<Activity>> activities = new ArrayList<>();
    private final int logAssert = 7;
    private final int logError = 6;
    private final int logWarn = 5;
    private final int logInfo = 4;
    private final int logDebug = 3;
    private final int logVerbose = 2;
    public static FontApplication getInstance() {
        return instance;
    }

    private static RequestQueue requestQueue;

    /**
     * Lazy and unsynchronized; the queue is built from the static instance, so this must only run
     * after onCreate has set it.
     */
    public static RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(instance);
        }
        return requestQueue;
    }

    public void addActivity(Activity activity) {
        // Walks backwards so removing index i never shifts an entry not yet visited; with [a,
        // gone, gone], indexes 2 then 1 are removed and a stays, while a forward walk would skip
        // the second gone entry.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).get() == null) {
                activities.remove(i);
            }
        }
        activities.add(new WeakReference<>(activity));
    }

    /**
     * Finishes every activity still reachable, then empties the list so later addActivity calls
     * start fresh; System.gc is only a request to the runtime.
     */
    public void releaseMemory() {
        ImageLoader.getInstance().clearMemoryCache();
        for (int i = 0; i < activities.size(); i++) {
            Activity activity = activities.get(i).get();
            if (activity != null) {
                activity.finish();
            }
        }
        activities.clear();
        System.gc();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so the init steps below and the static getters can reach the application.
        instance = this;
        // A failed registration is caught and printed so the rest of startup still runs.
        try {
            ServerUtilities.register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initImageLoader();
        ServerUtilities.setRCGcmOperation(new GcmNotificationOperation());
        try {
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignored) {
            // 预先加载AsyncTask类，失败时忽略
        }
        initSdk();
    }

    private void initSdk() {
        // The interstitial points (SmaatoInterstitialManager.showAd and its callbacks) show through
        // ADManager, which does nothing until its ad units are registered here.
        ADManager.getInstance().init(this);
        RCAd.appStart(this);
        LayoutLibInitializer.init(this, new OptionsBuilder(this)
                .setCredentials("http://wallpaper.example/StickerWeb/3d/wallpaper.do", "")
                .setDirectories("", "")
                .setTitle("PIP")
                .setGradientColors(new int[]{0xFFD0A3FF, 0xFF8CBBFF})
                .setBrand(getPackageName(), getPackageName())
                .build());
        // The more-apps list (the app list screen and the own-app ads read it from the database).
        new MoreAppsManager().loadApps(this);
        // The font features: the font and sticker folders, the bundled fonts into the database,
        // and the daily check for fonts newer than the ones shown.
        FontManager.getInstance().init(this);
        FontUpdater.getInstance().checkUpdate();
    }

    public static FontApplication getApplicationInstance() {
        return instance;
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * Synchronized so two threads asking for the same type cannot both create and store a tracker;
     * APP_TRACKER is built from a tracking id string, any other type from the global_tracker XML
     * resource.
     */
    public synchronized Tracker getTracker(TrackerType trackerType) {
        if (!trackers.containsKey(trackerType)) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker tracker = trackerType == TrackerType.APP_TRACKER ? analytics.newTracker("UA-XXXXXXXX-X") : analytics.newTracker(R.xml.global_tracker);
            trackers.put(trackerType, tracker);
        }
        return trackers.get(trackerType);
    }

    /**
     * Loaded from assets once and then reused; there is no lock, so concurrent first calls may
     * each load it.
     */
    public Typeface getRalewayTypeface() {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(getAssets(), "raleway_thin.ttf");
        }
        return typeface;
    }

    private void initImageLoader() {
        ImageLoaderConfiguration.createDefault(this);
        File file = StorageUtils.getOwnCacheDirectory(
                this, "/FontStudio//imageloader/Cache");
        // The size and file-count limits hold only in an LRU cache; if it can't be opened, the
        // cache is unlimited, as the library itself falls back.
        DiskCache discCache;
        try {
            // The LRU cache is capped at 50 * 1024 * 1024 = 52,428,800 bytes and 100 files, with
            // file names taken from an MD5 of the image key.
            discCache = new LruDiscCache(file, null, new Md5FileNameGenerator(), 50 * 1024 * 1024, 100);
        } catch (IOException e) {
            discCache = new UnlimitedDiscCache(file);
        }
        // Three loader threads at priority NORM_PRIORITY - 2, a 2 MB (2,097,152 bytes)
        // frequency-limited memory cache keeping one size per image, LIFO order so the newest
        // request loads first, and 5 s connect and 30 s read timeouts.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(
                this)
                .memoryCacheExtraOptions(480, 800)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(
                        new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)
                .discCacheSize(50 * 1024 * 1024)
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .discCacheFileCount(100)
                .discCache(discCache)
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .imageDownloader(
                        new BaseImageDownloader(this, 5000, 30000))
                .writeDebugLogs()
                .build();
        Log.e("path", "imageLoader的缓存路径为：" + file.getPath());
        // Must run before any ImageLoader display call, which is why it happens in onCreate before
        // the other components start.
        ImageLoader.getInstance().init(configuration);
    }
}
