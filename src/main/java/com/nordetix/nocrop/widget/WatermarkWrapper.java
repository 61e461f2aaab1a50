/*
 * Frames a watermark view with rotate and delete buttons and serves as its own wrapper for
 * TouchParentLayout. After inflation it finds the two buttons by id, and after each layout it
 * stores the rectangle between their centers as the line bound. TouchParentLayout tests that bound
 * to decide whether a touch hits this decorator. setDecorViewVisible shows or hides both buttons
 * and sets what isActive reports, and onDraw draws the dashed frame only while they are visible.
 * There is no edit button, so getEditView returns null and the scaling code skips it.
 */
package com.nordetix.nocrop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.nordetix.nocrop.fonts.EditDecorator;
import com.nordetix.nocrop.fonts.EditMode;
import com.nordetix.nocrop.fonts.ResourceIds;

@Deprecated
public class WatermarkWrapper extends FrameLayout implements EditDecorator {

    /**
     * Shared by every instance: dashes are 10 px on and 7 px off, starting 1 px into the pattern.
     */
    public final static Paint.Style STROKE_STYLE = Paint.Style.STROKE;
    public final static PathEffect DASH_EFFECT = new DashPathEffect(new float[]{10, 7, 10, 7}, 1);

    private View rotateView;
    private View deleteView;
    private Paint paint;

    /**
     * Kept by onLayout; TouchParentLayout hit-tests touches against it.
     */
    private Rect lineBound = new Rect();
    private boolean decorViewVisible = false;


    private int watermarkId;
    private EditMode categoryId;

    private void traceEvent(String methodName) {
    }

    public WatermarkWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A layout skips onDraw unless told otherwise, and onDraw draws the frame.
        setWillNotDraw(false);
        initPaint();
    }

    private void initPaint() {

        paint = new Paint();
        paint.setStyle(STROKE_STYLE);
        paint.setStrokeWidth(2);
        paint.setColor(Color.WHITE);
        paint.setPathEffect(DASH_EFFECT);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onLayout dereferences both buttons, so the inflated content must contain views with
        // these ids.
        rotateView = findViewById(ResourceIds.getEmptyMessageRes());
        deleteView = findViewById(ResourceIds.getLoadingMessageRes());

    }

    /**
     * Raw X of the given pointer, derived from the raw offset of the first pointer.
     *
     * @param event        The MotionEvent object containing full information about the event.
     * @param pointerIndex Raw pointer index of the data to retrieve. Value may be 0..(pointer count - 1).
     * @return the raw X, or {@link Float#MIN_VALUE} for a negative index
     * @see android.view.MotionEvent#getX(int)
     */
    private static float pointerRawX(MotionEvent event, final int pointerIndex) {
        if (pointerIndex < 0) return Float.MIN_VALUE;
        float rawX;
        if (pointerIndex == 0) {
            rawX = event.getRawX();
        } else {
            // The raw offset of the first pointer is added to the local X of the other pointer;
            // raw 500, local 100 and pointer X 250 give 650.
            rawX = event.getRawX() - event.getX() + event.getX(pointerIndex);
        }
        return rawX;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super still runs click handling; returning true consumes every event, so a DOWN here
        // counts as handled in the parent's dispatch and does not clear the selection.
        super.onTouchEvent(event);

        float rawX = pointerRawX(event, 0);
        float myRawX = event.getRawX();
        float x = event.getX();
        Log.i("onTouchEvent", String.format("myRawX %s rawX %s x %s width %s", rawX, myRawX, x, getWidth()));
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        traceEvent("onMeasure");
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        traceEvent("onLayout");

        int left = deleteView.getLeft(), top = deleteView.getTop(), right = rotateView.getLeft(), bottom = rotateView
                .getTop();
        // bound runs from the center of the delete button to the center of the rotate button
        lineBound.set(left + deleteView.getWidth() / 2, top + deleteView.getHeight() / 2, right
                + rotateView.getWidth() / 2, bottom + rotateView.getHeight() / 2);
    }

    @Override
    public void setDecorViewVisible(boolean visiable) {
        // The flag also answers isActive, which decides how TouchParentLayout treats a DOWN on
        // this view.
        decorViewVisible = visiable;
        if (visiable) {
            rotateView.setVisibility(VISIBLE);
            deleteView.setVisibility(VISIBLE);

        } else {
            rotateView.setVisibility(INVISIBLE);
            deleteView.setVisibility(INVISIBLE);
        }
        // Redraws so the dashed frame appears or disappears with the buttons.
        invalidate();
    }

    @Override
    public boolean isActive() {
        return decorViewVisible;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        traceEvent("onDraw");

        if (decorViewVisible) {
            canvas.drawRect(lineBound, paint);
        }

        // The paint's color and style are restored after the center dot so the next frame's dashed
        // frame is drawn as a white stroke.
        int oc = paint.getColor();
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, 10, paint);
        paint.setColor(oc);
        paint.setStyle(Paint.Style.STROKE);

    }

    @Override
    public View getWrapperView() {
        return this;
    }

    @Override
    public View getRotateView() {
        return rotateView;
    }

    @Override
    public View getDeleteView() {

        return deleteView;
    }

    /**
     * No edit button, so TouchParentLayout's scaling leaves it out of the minimum size.
     */
    @Override
    public View getEditView() {
        return null;
    }

    public void setRotateView(View rotateView) {
        this.rotateView = rotateView;
    }

    public void setDeleteVie(View deleteView) {
        this.deleteView = deleteView;
    }

    @Override
    public Rect getLineBound() {
        if (lineBound == null) {
            lineBound = new Rect(0, 0, getWidth(), getHeight());
        }
        return lineBound;
    }


    public EditMode getCategoryId() {
        return categoryId;
    }


    public int getWatermarkId() {
        return watermarkId;
    }

    public void setWatermarkId(int resourceId) {
        this.watermarkId = resourceId;
    }

    public void setCategoryId(EditMode mode) {
        categoryId = mode;
    }

    public View getWatermarkView() {
        return null;
    }

}
