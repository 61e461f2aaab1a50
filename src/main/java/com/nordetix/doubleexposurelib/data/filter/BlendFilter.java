package com.nordetix.doubleexposurelib.data.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.Random;

/**
 * One blend mode of the editor: combines the base (the underlay) with the blend (the photo above
 * it), pixel by pixel, into a new bitmap.
 */
public class BlendFilter {

    public static final int ORIGIN = 0;
    public static final int DARKEN = 1;
    public static final int LIGHTEN = 2;
    public static final int SCREEN = 3;
    public static final int HARD_LIGHT = 4;
    public static final int DISSOLVE = 5;

    private final int mode;
    private final int nameRes;
    private final int iconRes;
    private final String label;
    private Bitmap baseBitmap;

    public BlendFilter(int mode, int nameRes, int iconRes, String label) {
        this.mode = mode;
        this.nameRes = nameRes;
        this.iconRes = iconRes;
        this.label = label;
    }

    public int getNameRes() {
        return nameRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    /**
     * The filter's name in the stats.
     */
    public String getLabel() {
        return label;
    }

    public void setBaseBitmap(Bitmap baseBitmap) {
        this.baseBitmap = baseBitmap;
    }

    /**
     * A new bitmap of the base's size. With fitBlend the blend is scaled to cover the base,
     * centred; otherwise it is laid at the top left as it is. The base is dropped here (and
     * recycled with recycleBase); the blend is left to the caller.
     */
    public Bitmap applyBlend(Context context, Bitmap blend, boolean recycleBase, boolean fitBlend) {
        int width = baseBitmap.getWidth();
        int height = baseBitmap.getHeight();
        Bitmap top = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Matrix matrix = new Matrix();
        if (fitBlend) {
            float scale = Math.max((float) width / blend.getWidth(), (float) height / blend.getHeight());
            matrix.setScale(scale, scale);
            matrix.postTranslate((width - blend.getWidth() * scale) / 2, (height - blend.getHeight() * scale) / 2);
        }
        new Canvas(top).drawBitmap(blend, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        int[] bottomPixels = new int[width * height];
        int[] topPixels = new int[width * height];
        baseBitmap.getPixels(bottomPixels, 0, width, 0, 0, width, height);
        top.getPixels(topPixels, 0, width, 0, 0, width, height);
        top.recycle();
        if (recycleBase) {
            baseBitmap.recycle();
        }
        baseBitmap = null;
        // Dissolve takes each pixel from either picture at random, the same pattern every time.
        Random random = new Random(width * 31L + height);
        for (int i = 0; i < topPixels.length; i++) {
            int a = bottomPixels[i];
            int b = topPixels[i];
            if (mode == DISSOLVE) {
                topPixels[i] = random.nextBoolean() ? b : a;
            } else {
                topPixels[i] = Color.rgb(blend(Color.red(a), Color.red(b)), blend(Color.green(a), Color.green(b)),
                        blend(Color.blue(a), Color.blue(b)));
            }
        }
        return Bitmap.createBitmap(topPixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * One channel: a of the base, b of the blend, both 0 to 255.
     */
    private int blend(int a, int b) {
        switch (mode) {
            case DARKEN:
                return Math.min(a, b);
            case LIGHTEN:
                return Math.max(a, b);
            case SCREEN:
                return 255 - (255 - a) * (255 - b) / 255;
            case HARD_LIGHT:
                return b < 128 ? 2 * a * b / 255 : 255 - 2 * (255 - a) * (255 - b) / 255;
            default:
                return b;
        }
    }
}
