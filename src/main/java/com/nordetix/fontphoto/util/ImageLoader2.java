package com.nordetix.fontphoto.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import java.io.InputStream;
import java.util.LinkedList;

/**
 * Loads thumbnails one at a time on its own thread (BitmapLoadHandler), keeps them in a memory
 * cache and shows each in its ImageView while the view's tag still names it (ImageLoadHandler).
 * The head of pendingRequests is the load under way.
 */
public class ImageLoader2 {
    /** The longer side a whole-file decode is sampled down to. */
    private static final int MAX_SIZE = 1024;
    private static ImageLoader2 instance;
    static Context context;

    final BitmapLruCache bitmapCache = new BitmapLruCache(this, (int) (Runtime.getRuntime().maxMemory() / 8));
    final LinkedList<ImageRequest> pendingRequests = new LinkedList<ImageRequest>();
    final Handler responseHandler = new ImageLoadHandler(this);
    final HandlerThread loaderThread = new HandlerThread("ImageLoader2");
    private final Handler loadHandler;
    boolean idle = true;
    boolean animate = true;
    boolean thumbnailCreated;
    private boolean paused;

    private ImageLoader2() {
        loaderThread.start();
        loadHandler = new BitmapLoadHandler(this, loaderThread.getLooper());
    }

    /** Call on the main thread: results are delivered there. */
    public static synchronized ImageLoader2 getInstance(Context ctx) {
        if (instance == null) {
            context = ctx.getApplicationContext();
            instance = new ImageLoader2();
        }
        return instance;
    }

    /**
     * Shows the cached thumbnail at once, else the default drawable until the load is done.
     */
    public void displayImage(ImageView imageView, String url, int defaultResId, int width, int height, int rotation) {
        imageView.setTag(url);
        Bitmap cached = bitmapCache.get(width != 0 && height != 0 ? url + width + height : url);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        imageView.setImageResource(defaultResId);
        pendingRequests.add(new ImageRequest(imageView, url, width, height, rotation));
        startNextLoad();
    }

    void displayImage(ImageView imageView, Bitmap bitmap, boolean animate) {
        imageView.setImageBitmap(bitmap);
        if (animate) {
            AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(300);
            imageView.startAnimation(fadeIn);
        }
    }

    void startNextLoad() {
        if (idle && !paused && !pendingRequests.isEmpty()) {
            idle = false;
            loadHandler.sendMessage(loadHandler.obtainMessage(1, pendingRequests.peek()));
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        startNextLoad();
    }

    /**
     * Sampled so the longer side stays within MAX_SIZE; a file that is no image keeps sample 1
     * and then decodes to null.
     */
    public static BitmapFactory.Options getFileDecodeOptions(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIZE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return options;
    }

    public static BitmapFactory.Options getDecodeOptions(String path) {
        return getFileDecodeOptions(path);
    }

    /** Streams (assets) are decoded whole, in RGB_565. */
    public static BitmapFactory.Options getStreamDecodeOptions(InputStream ins, int width) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return options;
    }
}
