/*
 * One user image clipped to a model shape. The base bitmap from the template gives the shape, and
 * the overlay is drawn over it with SRC_IN in an offscreen layer limited to bounds, so the overlay
 * shows only where the base is opaque. Touches come through BlockLayerGroup: checkHit decides on
 * ACTION_DOWN whether the point lands on an opaque base pixel, and onTouch feeds events to the
 * MatrixTransformer whose matrix places the overlay. Nothing is drawn until loadOverlay has run.
 */
package com.nordetix.photopiplib.layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.nordetix.photopiplib.PhotoPipConfig;
import com.nordetix.photopiplib.gesture.GestureCallback;
import com.nordetix.photopiplib.gesture.GestureDetector2;
import com.nordetix.photopiplib.gesture.TouchHandler;
import com.nordetix.photopiplib.gesture.TouchListener;
import com.nordetix.photopiplib.transform.MatrixTransformer;
import com.nordetix.photopiplib.util.AssetLoader;
import com.nordetix.photopiplib.util.ScaledBitmapLoader;

public class MovableBlock implements TouchListener, GestureCallback {

    private Context context;
    /**
     * User image loaded by loadOverlay; it is null until then, and the block draws nothing while
     * it is null.
     */
    private Bitmap overlay = null;
    /**
     * Model image from the template that sets both the visible shape and the hit area.
     */
    private Bitmap base = null;

    /**
     * Owns the overlay's placement matrix; loadOverlay replaces it with one sized to the overlay,
     * dropping any earlier state.
     */
    private MatrixTransformer transformer;

    private Bitmap buffer;
    private Canvas bufferCanvas;
    private Paint paint;

    /**
     * Placement of the base bitmap, set by fitBase.
     */
    private final Matrix matrix;
    /**
     * Block rectangle in canvas pixels, built from the left, top, width and height passed in.
     */
    private Rect bounds;

    private final int layerType = 1;
    private int pointerDownMode = 2;
    private int touchMode = layerType;

    private GestureDetector2 gestureDetector;
    private TouchHandler gestureHandler;
    private boolean handled;

    /**
     * wpName is the template folder and imageName the base image inside it; l, t, w and h are
     * already in canvas pixels. The first transformer spans only w by h, and loadOverlay replaces
     * it.
     */
    public MovableBlock(Context context, int l, int t, int w, int h, String wpName, String imageName, boolean useCache) {
        this.context = context;
        this.handled = false;
        this.gestureDetector = new GestureDetector2(context, this);
        this.gestureHandler = new TouchHandler(context, this);

        base = loadBitmap(wpName, imageName, useCache);
        bounds = new Rect(l, t, l + w, t + h);
        transformer = new MatrixTransformer(new Rect(0, 0, w, h));

        buffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bufferCanvas = new Canvas(buffer);
        paint = new Paint();
        paint.setAntiAlias(true);
        matrix = new Matrix();
    }

    /**
     * The new transformer must exist before fitOverlay sets its translation and scale. fitBase
     * also runs only here, so the base matrix stays unset until the first overlay is loaded.
     */
    public void loadOverlay(String bitmapPath) {
        overlay = ScaledBitmapLoader.loadScaledBitmap(bitmapPath, PhotoPipConfig.imageHeightSmall);
        transformer = new MatrixTransformer(new Rect(0, 0, overlay.getWidth(), overlay.getHeight()));
        fitOverlay();
        fitBase();
    }

    public void draw(Canvas canvas) {
        // saveLayer keeps the SRC_IN blend inside an offscreen buffer the size of the block's
        // rectangle, so only the base masks the overlay, not layers already on the canvas.
        // restoreToCount then composites the result back.
        int layerCount = canvas.saveLayer(bounds.left, bounds.top, bounds.right, bounds.bottom, null, Canvas.ALL_SAVE_FLAG);
        drawContent(canvas);
        canvas.restoreToCount(layerCount);
    }

    /**
     * Only ACTION_DOWN can return true; every other action reports no hit.
     */
    public boolean checkHit(MotionEvent event) {
        boolean hit = false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                hit = hitTest((int) event.getX(), (int) event.getY());
                break;
        }
        return hit;
    }

    // maps the point into the base bitmap's 1080-based space and tests its alpha there
    private boolean hitTest(int x, int y) {
        boolean hit = false;
        if (base != null) {
            // With imageHeightSmall 720 the ratio is 1.5, so a touch at (400, 300) on a block at
            // (200, 100) maps to (300, 300) in the base bitmap, and it hits only if that pixel's
            // alpha is above zero. Points outside the base's size never hit.
            float ratio = 1080f / PhotoPipConfig.imageHeightSmall;
            int l = (int) (bounds.left * ratio);
            int t = (int) (bounds.top * ratio);
            int bx = (int) (x * ratio) - l;
            int by = (int) (y * ratio) - t;
            if (bx >= 0 && by >= 0 && bx < base.getWidth() && by < base.getHeight()
                    && Color.alpha(base.getPixel(bx, by)) > 0) {
                hit = true;
            }
        }
        return hit;
    }

    /**
     * A first finger or another finger going down restarts the transformer from the current event
     * and gives it the bounds; moves then update its matrix. Up and cancel events are not acted
     * on. getActionMasked strips the pointer index, so ACTION_POINTER_1_DOWN matches any
     * additional finger going down.
     */
    public void onTouch(MotionEvent event) {
        handled = false;

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchMode = layerType;
                transformer.onTouchDown(event);
                transformer.setBounds(bounds);
                break;
            case MotionEvent.ACTION_POINTER_1_DOWN:
                touchMode = pointerDownMode;
                transformer.onTouchDown(event);
                transformer.setBounds(bounds);
                break;
            case MotionEvent.ACTION_MOVE:
                transformer.onTouchMove(event);
                break;
        }
    }

    /**
     * Computes a centring offset in canvas coordinates and a cover scale 5% above the larger of
     * the two ratios, and passes both to the transformer. For example, a 400x600 overlay in a
     * 200x200 block at (100, 100) gives offset (0, -100) and scale 1.05 x 0.5 = 0.525.
     */
    private void fitOverlay() {
        if (overlay != null && base != null) {
            int bw = bounds.right - bounds.left;
            int bh = bounds.bottom - bounds.top;
            int ow = overlay.getWidth();
            int oh = overlay.getHeight();

            int dx = (bw - ow) / 2 + bounds.left;
            int dy = (bh - oh) / 2 + bounds.top;
            transformer.translate(dx, dy);

            float scaleX = bw / (float) ow;
            float scaleY = bh / (float) oh;
            float scale = scaleX > scaleY ? scaleX : scaleY;
            transformer.setScale(scale * 1.05F);
        }
    }

    /**
     * Centres the base in bounds, then scales it about its centre to cover the block; base is read
     * without a null check, so it must have loaded. For example, a 100x100 base in a 200x200 block
     * at (100, 100) moves by (150, 150) and scales by 2 about (200, 200), filling 100 to 300 on
     * both axes.
     */
    private void fitBase() {
        matrix.reset();
        int bw = bounds.right - bounds.left;
        int bh = bounds.bottom - bounds.top;
        int baseWidth = base.getWidth();
        int baseHeight = base.getHeight();

        int dx = (bw - baseWidth) / 2 + bounds.left;
        int dy = (bh - baseHeight) / 2 + bounds.top;
        matrix.postTranslate(dx, dy);

        float scale = bw / (float) baseWidth;
        float scaleY = bh / (float) baseHeight;
        scale = scale > scaleY ? scale : scaleY;
        matrix.postScale(scale, scale, baseWidth / 2 + dx, baseHeight / 2 + dy);
    }

    // the overlay only shows where the base is opaque
    private void drawContent(Canvas canvas) {
        // paint.reset clears the SRC_IN mode left from the previous draw, so the base is drawn
        // normally and the mode applies only to the overlay.
        if (overlay != null && base != null) {
            paint.reset();
            canvas.drawBitmap(base, matrix, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            Matrix m = transformer.getMatrix();
            canvas.drawBitmap(overlay, m, paint);
        }
    }

    /**
     * After release both bitmaps are null, so drawing does nothing and hit tests fail.
     */
    public void release() {
        if (overlay != null) {
            overlay.recycle();
            overlay = null;
        }
        if (base != null) {
            base.recycle();
            base = null;
        }
    }

    private Bitmap loadBitmap(String wpName, String imageName, boolean useCache) {
        return AssetLoader.loadBitmap(context, wpName, imageName, useCache);
    }

}
