/*
 * Draws a bitmap through an image matrix, kept only inside a rectangle whose corners can be
 * rounded and whose edges can be blurred. The setters for bitmap, matrix, corner percent and
 * feather percent each rebuild the derived state and then invalidate. That state is contentRect in
 * bitmap pixels, bitmapDstRect (contentRect mapped to view coordinates by imageMatrix), the corner
 * effect and the blur filter. onDraw paints that shape in white inside an offscreen layer, then
 * draws the bitmap with SRC_IN so only the pixels under the shape remain.
 */
package com.nordetix.rcfont.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;

public class RoundFeatherImageView extends View {
    private Bitmap sourceBitmap;
    private Matrix imageMatrix = new Matrix();
    private Matrix drawMatrix = new Matrix();
    /**
     * Bitmap-space area the shape covers: the whole bitmap, or an inset of it while feathering.
     */
    private RectF contentRect = new RectF();
    /**
     * contentRect mapped through imageMatrix; this is the rectangle onDraw fills as the shape.
     */
    private RectF bitmapDstRect = new RectF();
    /**
     * Corner radius as a fraction of the bitmap's shorter side; 0 leaves square corners.
     */
    private float roundCornerPercent;
    /**
     * Feather amount; 100 times this value gives the blur radius and the inset of contentRect,
     * both in pixels.
     */
    private float featherPercent;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    private CornerPathEffect cornerEffect;
    private BlurMaskFilter featherFilter;
    private int bitmapWidth;
    private int bitmapHeight;
    private int bitmapMinSize;

    public RoundFeatherImageView(Context context) {
        super(context);
        init();
    }

    private void init() {
    }

    public void setImageMatrix(Matrix matrix) {
        // Matrix.equals compares values, so passing an equal matrix skips the remap and the
        // redraw.
        if (!imageMatrix.equals(matrix)) {
            imageMatrix.set(matrix);
            if (featherPercent > 0)
                updateContentRect();
            mapBitmapRect();
            invalidate();
        }
    }

    public void setImageBitmap(Bitmap bitmap) {
        // A null bitmap, or the one already shown, changes nothing.
        if (sourceBitmap != bitmap && bitmap != null) {
            sourceBitmap = bitmap;
            bitmapWidth = bitmap.getWidth();
            bitmapHeight = bitmap.getHeight();
            if (sourceBitmap != null) {
                contentRect.set(0f, 0f, bitmapWidth, bitmapHeight);
                bitmapMinSize = Math.min(bitmapWidth, bitmapHeight);
                // Rebuilt here because the radius depends on bitmapMinSize, which is 0 before any
                // bitmap, so an earlier setRoundCorner call produced radius 0.
                cornerEffect = new CornerPathEffect(bitmapMinSize * roundCornerPercent);
                if (featherPercent > 0)
                    updateContentRect();
                mapBitmapRect();
            }
            invalidate();
        }

    }

    /**
     * Returns the view's own rectangle, which later setter calls overwrite in place; copy it to
     * keep a snapshot.
     */
    public RectF getBitmapDstSize() {
        if (bitmapDstRect == null) {
            bitmapDstRect = new RectF(1f, 1f, 2f, 2f);
        }
        return bitmapDstRect;
    }

    private void mapBitmapRect() {
        // mapRect stores the bounds of the mapped rectangle, so under a rotating matrix the shape
        // is the axis-aligned box around the rotated content.
        imageMatrix.mapRect(bitmapDstRect, contentRect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The offscreen layer makes SRC_IN combine the bitmap only with the shape, not with what
        // was already drawn beneath this view.
        int state = canvas.saveLayer(0, 0, getMeasuredWidth(), getMeasuredHeight(), null, Canvas.ALL_SAVE_FLAG);
        if (sourceBitmap != null) {
            drawMatrix.set(imageMatrix);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xffffffff);
            if (roundCornerPercent > 0) {
                paint.setPathEffect(cornerEffect);
            }
            if (featherPercent > 0) {
                paint.setMaskFilter(featherFilter);
            }
            // The shape is drawn first and the bitmap is then kept only inside it (SRC_IN).
            canvas.drawRect(bitmapDstRect, paint);
            paint.setXfermode(xfermode);
            // Corner and blur effects are removed so only the shape gets them, not the bitmap
            // draw.
            paint.setPathEffect(null);
            paint.setMaskFilter(null);
            canvas.drawBitmap(sourceBitmap, drawMatrix, paint);
        }
        canvas.restoreToCount(state);
        resetPaint();
    }

    // A fresh paint for the next draw; onDraw leaves the xfermode on the old one.
    private void resetPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    public void setRoundCorner(float roundCorner) {
        if (roundCorner != roundCornerPercent) {
            this.roundCornerPercent = roundCorner;
            // The radius follows the bitmap's shorter side: a 400x300 bitmap with 0.1 gives 30 px.
            cornerEffect = new CornerPathEffect(bitmapMinSize * roundCornerPercent);
            invalidate();
        }
    }

    public void setFeatherPercent(float percent) {
        if (percent != featherPercent) {
            this.featherPercent = percent;
            if (featherPercent > 0) {
                // The blur radius is 100 × percent pixels, so 0.05 gives 5; zero or a negative
                // value turns feathering off.
                featherFilter = new BlurMaskFilter(100 * featherPercent, BlurMaskFilter.Blur.NORMAL);
            } else {
                featherFilter = null;
            }
            if (featherPercent > 0) {
                updateContentRect();
            } else {
                // Without feathering the shape covers the whole bitmap.
                contentRect.set(0f, 0f, bitmapWidth, bitmapHeight);
            }
            mapBitmapRect();
            invalidate();
        }
    }

    private void updateContentRect() {
        // Insets the shorter side by 100 × featherPercent and the longer side by that amount times
        // the aspect ratio, so the inset keeps the bitmap's proportions. For example, 300x600 at
        // 0.1 gives insets 10 and 20 and the rect (10,20,290,580). A square bitmap takes the else
        // branch with equal insets.
        float bitmapRatio = (float) bitmapWidth / (float) bitmapHeight;
        int featherW, featherH;
        if (bitmapWidth < bitmapHeight) {
            featherW = Math.round(100 * featherPercent);
            featherH = Math.round(featherW / bitmapRatio);
        } else {
            featherH = Math.round(100 * featherPercent);
            featherW = Math.round(featherH * bitmapRatio);
        }
        contentRect.set(0f, 0f, bitmapWidth, bitmapHeight);
        contentRect.left += featherW;
        contentRect.right -= featherW;
        contentRect.top += featherH;
        contentRect.bottom -= featherH;
    }

    public float getFeatherPercent() {
        return featherPercent;
    }

    public float getRoundCornerPercent() {
        return roundCornerPercent;
    }
}
