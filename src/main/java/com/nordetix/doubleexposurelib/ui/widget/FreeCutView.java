/*
 * Lets the user trace a free-hand path over a bitmap and cut out the region it encloses.
 * onTouchEvent builds cutPath from finger moves, starting it in startStroke on down and extending
 * it in extendStroke on move, then invalidates. onDraw then paints the source with the dashed path
 * over it and, once touched, sends a close-up crop around the finger to the ThumbnailView.
 * renderMasked and createMaskedBitmap close the same path and keep only the source pixels inside
 * it; the latter works off screen and also stores the path under cacheKey. The view is measured to
 * the bitmap's pixel size, so touch coordinates are bitmap coordinates.
 */
package com.nordetix.doubleexposurelib.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.nordetix.doubleexposurelib.PathCache;
import com.nordetix.doubleexposurelib.R;
import com.nordetix.doubleexposurelib.util.DensityUtil;

/**
 * This class is used for choosing part of a picture to doing operation
 */
public class FreeCutView extends View {
    //touch point
    private float touchX;
    /**
     * Last finger position, clamped to the bitmap on moves; cropBitmap centers the thumbnail box
     * on it.
     */
    private float touchY;

    //crop start point
    private int cropX;
    /**
     * Top-left corner of the thumbnail region, recomputed and clamped by each cropBitmap call.
     */
    private int cropY;

    //when draw from a new point, start point
    private float lastX = -1;
    /**
     * End point of the last path segment; startStroke sets it on ACTION_DOWN, so the -1 start
     * value is replaced before extendStroke reads it.
     */
    private float lastY = -1;

    //detect the status of the view
    private int mode = 0;
    /**
     * Values for mode; onDraw switches on them, and COMMIT and RESET each fall back to IDLE after
     * a single draw.
     */
    private final int STATE_IDLE = 0;
    private final int STATE_COMMIT = 1;
    private final int STATE_RESET = 2;

    private float alpha = 254;
    private float strokeWidth = 5;

    private ThumbnailView listener;

    private Context context;

    //source bitmap
    private Bitmap sourceBitmap;
    //when form a line, which width
    private Paint strokePaint;
    //the path that dose not closed
    private Path cutPath;
    private Path fillPath;

    //bitmap doing shader when render
    private Bitmap previewBitmap;
    /**
     * Scratch surface the size of the source, cleared and redrawn on every cropBitmap call before
     * the crop is cut from it.
     */
    private Canvas previewCanvas;

    /**
     * Layer shown on screen; drawOutline paints into it, and renderMasked or createMaskedBitmap
     * replace it with a new bitmap holding only the cut region.
     */
    private Bitmap maskBitmap;
    private Canvas maskCanvas;

    private boolean touched;
    private boolean cropReady = false;

    //additional information when do canvas render
    private Paint dashPaint;
    /**
     * Key under which createMaskedBitmap stores a copy of the path in PathCache.pathMap.
     */
    private String cacheKey;

    public FreeCutView(Context context, Bitmap srcBitmap, String key, ThumbnailView listener) {
        super(context);
        this.context = context;
        this.cacheKey = key;
        this.sourceBitmap = srcBitmap;
        this.listener = listener;
        cutPath = new Path();
        strokePaint = new Paint();
        fillPath = new Path();
        maskBitmap = Bitmap.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        maskCanvas = new Canvas(maskBitmap);
        previewBitmap = Bitmap.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        previewCanvas = new Canvas(previewBitmap);
        dashPaint = new Paint();
        touched = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // IDLE redraws the outline and, from the first ACTION_DOWN on, a new thumbnail on every
        // draw, since touched is not cleared here.
        switch (mode) {
            case STATE_IDLE:
                drawOutline(sourceBitmap.getWidth(), sourceBitmap.getHeight(), canvas);
                if (touched) {
                    cropReady = true;
                    listener.setThumbnail(cropBitmap());
                }
                break;
            case STATE_COMMIT:
                renderMasked(sourceBitmap.getWidth(), sourceBitmap.getHeight(), canvas);
                // Going back to IDLE means the masked image shows for this one draw; the next
                // invalidate paints the outline again.
                mode = STATE_IDLE;
                break;
            case STATE_RESET:
                mode = STATE_IDLE;
                break;
        }
    }

    /**
     * Cuts a 50dp square centered on the touch point out of a fresh preview of the source and the
     * dashed path. Example, taking 50dp as 150 px and 25dp as 75 px on a 1000 px wide source:
     * touch x 40 gives -35, clamped to 0; touch x 980 gives 905, above 1000 - 150 = 850, so cropX
     * becomes 850; on a source only 100 px wide the box becomes the full 100 px starting at 0.
     */
    private Bitmap cropBitmap() {
        Matrix m = new Matrix();
        int cropWidth = DensityUtil.dpToPx(context, 50);
        int cropHeight = DensityUtil.dpToPx(context,50);
        cropX = (int) touchX - DensityUtil.dpToPx(context, 50 / 2);
        cropY = (int) touchY - DensityUtil.dpToPx(context, 50 / 2);

        if(cropX <= 0){
            cropX = 0;
        }
        if(cropY <= 0){
            cropY = 0;
        }
        if (cropX > sourceBitmap.getWidth() - cropWidth) {
            if (sourceBitmap.getWidth() - cropWidth > 0) {
                cropX = sourceBitmap.getWidth() - cropWidth;
            } else {
                cropX = 0;
                cropWidth = sourceBitmap.getWidth();
            }
        }

        if (cropY > sourceBitmap.getHeight() - cropHeight) {
            if (sourceBitmap.getHeight() - cropHeight > 0) {
                cropY = sourceBitmap.getHeight() - cropHeight;
            } else {
                cropY = 0;
                cropHeight = sourceBitmap.getHeight();
            }
        }

        // CLEAR sets every pixel to transparent whatever the color, so the previous stroke does
        // not linger in the new crop.
        previewCanvas.drawColor(Color.BLACK, PorterDuff.Mode.CLEAR);
        dashPaint.reset();
        dashPaint.setAntiAlias(true);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setColor(getResources().getColor(R.color.free_cut_line_color));
        dashPaint.setStrokeWidth(2);
        // Dashes and gaps of 2dp each with a 1dp phase, half the size of drawOutline's pattern.
        PathEffect effect = new DashPathEffect(new float[]{DensityUtil.dpToPx(context, 2), DensityUtil.dpToPx(context , 2)}, DensityUtil.dpToPx(context, 1));
        dashPaint.setPathEffect(effect);
        previewCanvas.drawBitmap(sourceBitmap, 0, 0, dashPaint);
        previewCanvas.drawPath(cutPath, dashPaint);
        dashPaint.reset();
        Bitmap resultBitmap;
        try {
            // If the region does not fit inside previewBitmap, createBitmap throws and the whole
            // uncropped preview is returned.
            resultBitmap = Bitmap.createBitmap(previewBitmap, cropX, cropY, cropWidth, cropHeight, m, true);
        } catch (Exception e) {
            e.printStackTrace();
            resultBitmap = previewBitmap;
        }
        return resultBitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only down and move change the path; up and other actions just trigger a redraw.
        // Returning true keeps the view receiving the rest of the gesture after ACTION_DOWN.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch cancels any pending COMMIT or RESET, so the next draw shows the
                // outline.
                mode = STATE_IDLE;
                touched = true;
                startStroke(event);
                break;
            case MotionEvent.ACTION_MOVE:
                extendStroke(event);
                break;
        }
        invalidate();
        return true;
    }

    private void startStroke(MotionEvent event){
        // Each down starts a fresh path, so a new touch discards the previous cut; lastX and lastY
        // are seeded so the first move measures from the down point.
        cutPath.reset();
        float x = event.getX();
        float y = event.getY();
        touchX = x;
        touchY = y;
        lastX = x;
        lastY = y;
        cutPath.moveTo(x, y);
    }

    private void extendStroke(MotionEvent event){
        float x = event.getX();
        float y = event.getY();
        // Move points are clamped to the bitmap bounds, which equal the view size set in
        // onMeasure.
        if(x < 0){
            x = 0;
        }
        if(y < 0){
            y = 0;
        }
        if(x > sourceBitmap.getWidth()){
            x = sourceBitmap.getWidth();
        }
        if(y > sourceBitmap.getHeight()){
            y = sourceBitmap.getHeight();
        }
        touchX = x;
        touchY = y;
        float preX = lastX;
        float preY = lastY;
        float dx = Math.abs(x - preX);
        float dy = Math.abs(y - preY);
        // Moves under 3 px on both axes are skipped without updating lastX and lastY, so small
        // jitters add up until one axis reaches 3 px. Each curve uses the previous point as
        // control and ends at the midpoint: prev (10,10) and new (16,12) give quadTo(10,10,13,11).
        // The path therefore ends half a segment short of the finger.
        if (dx >= 3 || dy >= 3) {
            float cX = (x + preX) / 2;
            float cY = (y + preY) / 2;
            cutPath.quadTo(preX, preY, cX, cY);
            lastX = x;
            lastY = y;
        }
    }

    public boolean isPathEmpty() {
        return cutPath.isEmpty();
    }

    public Path getPath(){
        // Returns the live path, not a copy, so a later ACTION_DOWN also resets what the caller
        // holds.
        return cutPath;
    }

    /**
     * Paints the source and the dashed path into maskBitmap, with 4dp dashes and gaps at a 2dp
     * phase, then copies that layer to the view with a reset paint.
     */
    private void drawOutline(int width, int height, Canvas canvas) {
        RectF boundsRectF = new RectF(0, 0, width, height);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(getResources().getColor(R.color.free_cut_line_color));
        strokePaint.setStrokeWidth(4);
        PathEffect effect = new DashPathEffect(new float[]{DensityUtil.dpToPx(context,4), DensityUtil.dpToPx(context, 4)}, DensityUtil.dpToPx(context,2));
        strokePaint.setPathEffect(effect);
        maskCanvas.drawBitmap(sourceBitmap, 0, 0, strokePaint);
        maskCanvas.drawPath(cutPath, strokePaint);
        Matrix m = new Matrix();
        strokePaint.reset();
        canvas.drawBitmap(maskBitmap, m, strokePaint);
    }

    //commit
    //draw the part of the image inside the closed path
    public Bitmap renderMasked(int width, int height, Canvas canvas) {
        // Closing joins the last point back to the first and changes cutPath itself, so later
        // outline draws show the closed shape.
        cutPath.close();
        maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        maskCanvas = new Canvas(maskBitmap);
        RectF boundsRectF = new RectF(0, 0, width, height);
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        maskCanvas.drawPath(cutPath, strokePaint);
        // SRC_IN keeps the source only where the white fill left alpha; pixels outside the path
        // stay transparent.
        strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        maskCanvas.drawBitmap(sourceBitmap, 0, 0, strokePaint);
        strokePaint.reset();
        canvas.drawBitmap(maskBitmap, 0, 0, strokePaint);
        return maskBitmap;
    }

    /**
     * Builds the same masked image off screen, scales it to the source size, and stores cutPath
     * under cacheKey. The stored path is a copy, so a later ACTION_DOWN does not reset it.
     */
    public Bitmap createMaskedBitmap(int width, int height) {
        cutPath.close();
        maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        maskCanvas = new Canvas(maskBitmap);
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        maskCanvas.drawPath(cutPath, strokePaint);
        strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        int realWidth = sourceBitmap.getWidth();
        int realHeight = sourceBitmap.getHeight();
        Matrix m = new Matrix();
        // A scale of 1 about the origin maps every point to itself, so the transform leaves the
        // path's coordinates as they are.
        m.postScale(1, 1, 0, 0);
        cutPath.transform(m);
        maskCanvas.drawBitmap(sourceBitmap, 0, 0, strokePaint);
        strokePaint.reset();
        Bitmap newBitmap = Bitmap.createScaledBitmap(maskBitmap, (int)Math.floor(realWidth * 1.0F), (int)Math.floor(realHeight * 1.0F), true);
        PathCache.pathMap.put(cacheKey, new Path(cutPath));
        return newBitmap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The specs are ignored; the view always takes the bitmap's pixel size, which lines event
        // coordinates up with bitmap pixels.
        setMeasuredDimension(sourceBitmap.getWidth(), sourceBitmap.getHeight());
    }
}
