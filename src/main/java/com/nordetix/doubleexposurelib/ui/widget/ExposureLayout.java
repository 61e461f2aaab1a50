package com.nordetix.doubleexposurelib.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The blend editor's picture, on white: the underlay (first child, an ImageView) under the blend
 * result (second child, the editor's displayImage), each at its own alpha (0 to 100), both fitted
 * alike. It keeps both bitmaps to draw the saved picture at the underlay's size.
 */
public class ExposureLayout extends FrameLayout {

    private Bitmap underlayBitmap;
    private Bitmap blendBitmap;
    private int underlayAlpha = 100;
    private int overlayAlpha = 100;

    public ExposureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUnderlayBitmap(Bitmap bitmap) {
        underlayBitmap = bitmap;
        ((ImageView) getChildAt(0)).setImageBitmap(bitmap);
    }

    public void setBlendBitmap(Bitmap bitmap) {
        blendBitmap = bitmap;
    }

    public void setUnderlayAlpha(int alpha) {
        underlayAlpha = alpha;
        getChildAt(0).setAlpha(alpha / 100f);
    }

    public void setOverlayAlpha(int alpha) {
        overlayAlpha = alpha;
        getChildAt(1).setAlpha(alpha / 100f);
    }

    /**
     * The picture as shown, at the underlay's size.
     */
    public Bitmap createResultBitmap() {
        Bitmap result = Bitmap.createBitmap(underlayBitmap.getWidth(), underlayBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha(underlayAlpha * 255 / 100);
        canvas.drawBitmap(underlayBitmap, 0, 0, paint);
        paint.setAlpha(overlayAlpha * 255 / 100);
        canvas.drawBitmap(blendBitmap, 0, 0, paint);
        return result;
    }
}
