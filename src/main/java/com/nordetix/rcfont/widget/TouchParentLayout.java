/*
 * Hosts watermark wrappers and lets a touch select one, then drag, rotate, scale or delete it.
 * onTouch, set on wrapper views, picks the touchedTarget and a touchMode on ACTION_DOWN from the
 * view's id or line bound. onClick handles taps on the layout, the icons and the wrappers, and
 * both methods report to targetTapListener. dispatchTouchEvent feeds events, transformed by
 * touchMatrix, to the scale, rotate and gesture detectors only while the touched target is also
 * the current selection, and it resets target and mode on up or cancel. saveTouchOrigin,
 * applyTouchTransform and the setTarget methods change the touched wrapper's rotation, scale and
 * translation, counter-scaling its decor icons.
 */
package com.nordetix.rcfont.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nordetix.rcfont.gesture.RotateGestureDetector;
import com.nordetix.rcfont.widget.watermark.TextWatermarkHost;
import com.nordetix.rcfont.widget.watermark.WatermarkFactory;
import com.nordetix.rcfont.widget.watermark.WatermarkWrapper;

import java.util.ArrayList;
import java.util.List;

public class TouchParentLayout extends RelativeLayout
        implements View.OnClickListener, View.OnTouchListener {
    private static final int TOUCH_MODE_NONE = -1;
    private static final int TOUCH_MODE_DRAG = 1;
    private static final int TOUCH_MODE_ROTATE = 2;
    private static final int TOUCH_MODE_DELETE = 3;
    private static final int TOUCH_MODE_RESIZE = 4;
    /**
     * Degrees on each side of a snap angle within which snapAngle snaps; both bounds are
     * exclusive.
     */
    private static final int DEFAULT_THRESHOLD = 3;
    /**
     * Right angles snapAngle pulls toward; 360 is included so angles near a full turn snap to it
     * instead of staying just short.
     */
    private static final List<Integer> snapAngles = new ArrayList<Integer>();
    /**
     * Wrapper the current gesture acts on; it is set on ACTION_DOWN by onTouch or selectTarget and
     * cleared on up or cancel.
     */
    private WatermarkWrapper touchedTarget;
    private ScaleGestureDetector scaleDetector;
    private RotateGestureDetector moveDetector;
    private GestureDetector gestureDetector;
    /**
     * Last touch offset from the target's centre and its length; applyTouchTransform measures each
     * move against these and then replaces them.
     */
    private float lastOffsetX;
    private float lastOffsetY;
    private float lastDistance;
    private GestureDetector.SimpleOnGestureListener gestureListener = new TouchGestureListener(this);
    /**
     * This layout's own transform without its translation, applied to events before the detectors
     * see them; it is built lazily together with its inverse and then kept.
     */
    Matrix touchMatrix = null;
    Matrix inverseMatrix = null;
    Paint dashPaint = new Paint();
    private boolean forceOutline = false;
    private boolean outlineEnabled = false;
    TouchTargetListener targetTapListener;
    int touchMode = TOUCH_MODE_NONE;
    /**
     * Wrapper whose decor icons are shown; it outlives single gestures and changes only through
     * selection or clearCurrentSelect.
     */
    private WatermarkWrapper currentSelect = null;
    /**
     * Scale last passed to setTargetScale, used to notice when the scale crosses 1.
     */
    private float currentScale = 1f;

    static {
        snapAngles.add(0);
        snapAngles.add(90);
        snapAngles.add(180);
        snapAngles.add(270);
        snapAngles.add(360);
    }

    public TouchParentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDashPaint();
        initDetectors();
        setWillNotDraw(false);
        // A second finger belongs to the gesture of the first: split, it would land on the base
        // layer under it and select that instead, so no pinch could reach a sticker or a text.
        setMotionEventSplittingEnabled(false);
    }

    private void initDashPaint() {
        dashPaint = new Paint();
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(3f);
        dashPaint.setColor(Color.RED);
        DashPathEffect dashPath = new DashPathEffect(new float[]{10, 7, 10, 7}, 1);
        dashPaint.setPathEffect(dashPath);
    }

    public void setTargetTapListener(TouchTargetListener listener) {
        targetTapListener = listener;
    }

    boolean isValidTarget(WatermarkWrapper target) {
        return target != null;
    }

    @SuppressLint("NewApi")
    private void initDetectors() {
        Context context = getContext();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureHandler(this));
        moveDetector = new RotateGestureDetector(context, new RotationGestureHandler(this));
        gestureDetector = new GestureDetector(context, gestureListener);
    }

    /**
     * Ends the gesture but keeps currentSelect, so the selection stays after the finger lifts.
     */
    void resetTouchState() {
        if (touchMode == TOUCH_MODE_ROTATE) {
        }
        touchedTarget = null;
        touchMode = TOUCH_MODE_NONE;
    }

    private void buildTouchMatrix() {
        // getMatrix holds this view's rotation and scale around its pivot plus its translation;
        // zeroing the translation entries leaves only rotation and scale to apply to events.
        Matrix matrix = new Matrix(getMatrix());
        float[] m = new float[9];
        matrix.getValues(m);
        m[Matrix.MTRANS_X] = 0;
        m[Matrix.MTRANS_Y] = 0;
        Matrix newMatrix = new Matrix();
        newMatrix.setValues(m);
        touchMatrix = newMatrix;
    }

    private void buildInverseMatrix() {
        if (touchMatrix == null)
            buildTouchMatrix();
        // An identity matrix is its own inverse, so it is shared instead of inverted.
        if (touchMatrix.isIdentity())
            inverseMatrix = touchMatrix;
        else {
            inverseMatrix = new Matrix();
            touchMatrix.invert(inverseMatrix);
        }
    }

    @Override
    @SuppressLint("NewApi")
    public boolean dispatchTouchEvent(final MotionEvent event) {
        // Children get the event first; a DOWN that none of them consumed hit empty space, so the
        // selection is cleared.
        boolean consumedEvent = super.dispatchTouchEvent(event);
        final int mEvent = event.getAction() & MotionEvent.ACTION_MASK;

        switch (mEvent) {
            case MotionEvent.ACTION_DOWN:
                if (!consumedEvent) {
                    clearCurrentSelect();
                }
                break;
            default:
                break;
        }

        // Only the selected wrapper's gesture reaches the detectors, and it then counts as
        // consumed. The transform runs after super.dispatchTouchEvent, so children saw
        // untransformed coordinates and only the detectors get the transformed ones.
        if (currentSelect != null && currentSelect == touchedTarget) {
            consumedEvent = true;
            if (touchMatrix == null || inverseMatrix == null) {
                buildTouchMatrix();
                buildInverseMatrix();
            }
            if (touchMatrix != null) {
                event.transform(touchMatrix);
                scaleDetector.onTouchEvent(event);
                moveDetector.onTouchEvent(event);
                gestureDetector.onTouchEvent(event);
            }
        }

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                resetTouchState();
                break;
            case MotionEvent.ACTION_CANCEL:
                resetTouchState();
                break;
            default:
                break;
        }
        if (consumedEvent) {
            invalidate();
        }
        return consumedEvent;
    }

    @Override
    public void addView(View child) {
        super.addView(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    @SuppressLint("NewApi")
    public void setRotation(float rotation) {
        super.setRotation(rotation);
    }

    @Override
    @SuppressLint("NewApi")
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (forceOutline || !outlineEnabled) {
        }
    }

    /**
     * Callers below use the result without a null check, so they need a gesture that has a touched
     * target.
     */
    final WatermarkWrapper getTouchedTarget() {
        return touchedTarget;
    }

    /**
     * Stores the touch as an offset from the target's centre, with the centre multiplied by this
     * layout's scaleX; this is the starting point for applyTouchTransform.
     */
    void saveTouchOrigin(MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();
        float touchScale = getScaleX();
        touchX -= touchScale * getTargetViewGroupCenterX();
        touchY -= touchScale * getTargetViewGroupCenterY();
        lastOffsetX = touchX;
        lastOffsetY = touchY;
        lastDistance = distance(lastOffsetX, lastOffsetY);
    }

    void applyTouchTransform(MotionEvent event) {
        float angle = getTargetViewGroupAngle();
        float scale = getTargetViewGroupScale();
        float touchX = event.getX();
        float touchY = event.getY();
        float touchScale = getScaleX();
        touchX -= touchScale * getTargetViewGroupCenterX();
        touchY -= touchScale * getTargetViewGroupCenterY();
        // Rotation is the change in the offset's direction. For example, going from (100,0) to
        // (0,100) gives deltaAngle -90, so the target turns by +90 and follows the finger.
        float deltaAngle = (float) ((Math.atan2(lastOffsetY, lastOffsetX) - Math.atan2(touchY, touchX)) * 180.0 / Math.PI);
        angle -= deltaAngle;
        float currentDistance = distance(touchX, touchY);
        // Scale follows the change in distance from the centre. The added 10 keeps the ratio
        // finite when a touch is at the centre and damps it nearby. For example, distances 90 then
        // 190 give 200/100, which doubles the scale.
        scale = scale * ((10 + currentDistance) / (10 + lastDistance));
        angle = normalizeAngle(angle);
        // Normalised first so that snapping sees an angle within one turn.
        angle = snapAngle(angle);
        setTargetRotation(angle);
        setTargetScale(scale);
        // Each move is measured from the previous event, not from the start of the gesture.
        lastOffsetX = touchX;
        lastOffsetY = touchY;
        lastDistance = currentDistance;
    }

    private float distance(float dx, float dy) {
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    @SuppressLint("NewApi")
    private float getTargetViewGroupAngle() {
        return getTouchedTarget().getWrapperView().getRotation();
    }

    @SuppressLint("NewApi")
    private float getTargetViewGroupScale() {
        return getTouchedTarget().getWrapperView().getScaleX();
    }

    @SuppressLint("NewApi")
    private float getTargetViewGroupCenterX() {
        View tv = getTouchedTarget().getWrapperView();
        float x = tv.getX();
        // getX includes translation, so the centre follows drags; the half width uses integer
        // division, so a width of 101 gives 50.
        return x + tv.getWidth() / 2;
    }

    /**
     * Above 1 the wrapper view is scaled and its decor icons are counter-scaled; below 1
     * applyMinScale applies a floor; exactly 1 resets everything. A crossing of 1 in either
     * direction resets first, which clears decor translations that only the below-1 path sets.
     */
    final void setTargetScale(float scale) {
        WatermarkWrapper target = getTouchedTarget();
        View mainView = target.getWrapperView();
        View rotateView = target.getRotateView();
        View deleteView = target.getDeleteView();
        View addView = target.getEditView();
        Log.e("scaled", "scale size is " + scale);
        if (scale > 1) {
            if (currentScale < 1) {
                resetScales(mainView, rotateView, deleteView, addView);
            }
            scale = Math.min(Math.max(scale, 0.3f), 15f);
            // Capped at 15, and at 4 for a TextWatermarkHost: a request of 6 stays 6 for other
            // views but becomes 4 for text.
            if (mainView instanceof TextWatermarkHost && scale > 4) {
                scale = 4;
            }
            // Decor icons are counter-scaled by the scale applied, so they keep their on-screen size.
            float reverseScale = 1 / scale;
            mainView.setScaleX(scale);
            mainView.setScaleY(scale);

            if (rotateView != null) {
                rotateView.setScaleX(reverseScale);
                rotateView.setScaleY(reverseScale);
            }
            if (deleteView != null) {
                deleteView.setScaleX(reverseScale);
                deleteView.setScaleY(reverseScale);
            }
            if (addView != null) {
                addView.setScaleX(reverseScale);
                addView.setScaleY(reverseScale);
            }
        } else if (scale < 1) {
            if (currentScale > 1) {
                resetScales(mainView, rotateView, deleteView, addView);
            }
            applyMinScale(scale);

        } else {
            resetScales(mainView, rotateView, deleteView, addView);
        }
        // Stores the requested value, not the floor that applyMinScale may have raised it to.
        currentScale = scale;
    }

    /**
     * Returns the view and its decor to unscaled size with zero translation; used when the scale
     * crosses or reaches 1.
     */
    private void resetScales(View mainView, View rotateView, View deleteView, View editView) {
        mainView.setScaleX(1);
        mainView.setScaleY(1);
        if (rotateView != null) {
            rotateView.setScaleX(1);
            rotateView.setScaleY(1);
            rotateView.setTranslationX(0);
            rotateView.setTranslationY(0);
        }
        if (deleteView != null) {
            deleteView.setScaleX(1);
            deleteView.setScaleY(1);
            deleteView.setTranslationX(0);
            deleteView.setTranslationY(0);
        }
        if (editView != null) {
            editView.setScaleX(1);
            editView.setScaleY(1);
            editView.setTranslationX(0);
            editView.setTranslationY(0);
        }
    }

    private void applyMinScale(float scale) {
        WatermarkWrapper target = getTouchedTarget();
        View mainView = target.getWrapperView();
        View rotateView = target.getRotateView();
        View deleteView = target.getDeleteView();
        View editView = target.getEditView();

        // Names as assigned: deleteWidth and deleteHeight read the rotate icon, rotateWidth and
        // rotateHeight read the delete icon, and a missing icon counts as 0.
        int deleteWidth = rotateView == null ? 0 : rotateView.getWidth();
        int deleteHeight = rotateView == null ? 0 : rotateView.getHeight();
        int editWidth = editView == null ? 0 : editView.getWidth();
        int editHeight = editView == null ? 0 : editView.getHeight();
        int rotateWidth = deleteView == null ? 0 : deleteView.getWidth();
        int rotateHeight = deleteView == null ? 0 : deleteView.getHeight();

        // The target is not shrunk below the space its decor icons need.
        int minWidth = deleteWidth + Math.max(editWidth, rotateWidth);
        int minHeight = rotateHeight + Math.max(editHeight, deleteHeight);

        // With 48 px icons and a 300x200 view, minWidth and minHeight are 96, so the floors are
        // 0.32 and 0.48. A request of 0.3 therefore becomes 0.48, and the decor is counter-scaled
        // by about 2.08.
        float minWidthScale = (float) minWidth / (float) mainView.getWidth();
        float minHeightScale = (float) minHeight / (float) mainView.getHeight();
        scale = Math.max(minWidthScale, minHeightScale) > scale ? Math.max(minWidthScale, minHeightScale) : scale;
        float reverseScale = 1 / scale;

        mainView.setScaleX(scale);
        mainView.setScaleY(scale);

        if (rotateView != null) {
            rotateView.setScaleX(reverseScale);
            rotateView.setScaleY(reverseScale);
            // Each enlarged icon shifts by half its growth. With the default centre pivot, this
            // keeps the rotate icon's right and bottom edges in place, the delete icon's left and
            // top, and the edit icon's right and top.
            rotateView.setTranslationX(-rotateView.getWidth() * (rotateView.getScaleX() - 1) / 2);
            rotateView.setTranslationY(-rotateView.getHeight() * (rotateView.getScaleY() - 1) / 2);
        }
        if (deleteView != null) {
            deleteView.setScaleX(reverseScale);
            deleteView.setScaleY(reverseScale);
            deleteView.setTranslationX(deleteView.getWidth() * (deleteView.getScaleX() - 1) / 2);
            deleteView.setTranslationY(deleteView.getHeight() * (deleteView.getScaleY() - 1) / 2);
        }
        if (editView != null) {
            editView.setScaleY(reverseScale);
            editView.setScaleX(reverseScale);
            editView.setTranslationX(-editView.getWidth() * (editView.getScaleX() - 1) / 2);
            editView.setTranslationY(editView.getHeight() * (editView.getScaleY() - 1) / 2);
        }
    }

    private void setTargetRotation(float angle) {
        WatermarkWrapper target = getTouchedTarget();
        View view = target.getWrapperView();
        view.setRotation(angle);
    }

    @SuppressLint("NewApi")
    final void setTargetTranslation(float x, float y) {
        View view = getTouchedTarget().getWrapperView();
        view.setTranslationX(x);
        view.setTranslationY(y);
    }

    @SuppressLint("NewApi")
    private float getTargetViewGroupCenterY() {
        View tv = getTouchedTarget().getWrapperView();
        float y = tv.getY();
        return y + tv.getHeight() / 2;
    }

    final boolean isDraggingMode() {
        return touchMode == TOUCH_MODE_DRAG;
    }

    final boolean isRotatingMode() {
        return touchMode == TOUCH_MODE_ROTATE;
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_DOWN is examined; later events of the gesture are consumed by returning
        // true.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // When something is selected and the view is an icon or an editable wrapper, the
                // icon ids choose the mode, with the icon's parent wrapper as target.
                if (currentSelect != null && (!(view instanceof WatermarkWrapper)
                        || ((WatermarkWrapper) view).isEditable())) {
                    if (view.getId() == WatermarkFactory.getRotateIconRes()) {
                        touchedTarget = (WatermarkWrapper) view.getParent();
                        touchMode = TOUCH_MODE_ROTATE;
                    } else if (view.getId() == WatermarkFactory.getDeleteIconRes()) {
                        touchedTarget = (WatermarkWrapper) view.getParent();
                        touchMode = TOUCH_MODE_DELETE;
                    } else if (view.getId() == WatermarkFactory.getPlaceholderRes()) {
                        touchedTarget = (WatermarkWrapper) view.getParent();
                        touchMode = TOUCH_MODE_RESIZE;
                    } else {
                        final WatermarkWrapper validTarget = (WatermarkWrapper) view;
                        // A wrapper is dragged only when the touch falls inside getLineBound.
                        if (validTarget.getLineBound().contains((int) event.getX(),
                                (int) event.getY())) {
                            touchedTarget = validTarget;
                            touchMode = TOUCH_MODE_DRAG;
                            // targetTapListener is called without a null check here and in
                            // onClick, so it must be set before touches arrive.
                            targetTapListener.onTargetSelectedChanged(validTarget, true);
                        } else {
                            touchedTarget = null;
                            touchMode = TOUCH_MODE_NONE;
                            // Once not clickable or long-clickable, the view's own touch handling
                            // no longer consumes the DOWN. Returning false then lets the DOWN pass
                            // to views beneath, or to dispatchTouchEvent, which clears the
                            // selection.
                            view.setClickable(false);
                            view.setLongClickable(false);
                            return false;
                        }
                    }
                } else if (view.getId() != WatermarkFactory.getRotateIconRes()) {
                    final WatermarkWrapper validTarget = (WatermarkWrapper) view;
                    if (validTarget.getLineBound().contains((int) event.getX(),
                            (int) event.getY())) {
                        view.setOnTouchListener(null);
                        selectTarget(view);
                        targetTapListener.onTargetSelectedChanged(validTarget, false);
                    } else {
                        return false;
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void removeView(View view) {
        super.removeView(view);
    }

    @Override
    public void onClick(View view) {
        // A click on the layout itself clears the selection.
        if (view == this) {
            clearCurrentSelect();
            return;
        }
        if (view.getId() == WatermarkFactory.getDeleteIconRes()) {
            touchedTarget = (WatermarkWrapper) view.getParent();
            targetTapListener.onTargetRemoved(touchedTarget);
        } else if (view.getId() == WatermarkFactory.getPlaceholderRes()) {
            touchedTarget = (WatermarkWrapper) view.getParent();
            targetTapListener.onTargetSelected(touchedTarget);
        } else {
            // Same selection steps as selectTarget, but without setting touchedTarget or drag
            // mode.
            WatermarkWrapper oldTarget = currentSelect;
            currentSelect = (WatermarkWrapper) view;
            if (oldTarget != null) {
                oldTarget.setDecorViewVisible(false);
                oldTarget.getWrapperView().setOnClickListener(null);
                oldTarget.getWrapperView().setOnTouchListener(this);
            }
            currentSelect.setDecorViewVisible(true);
            // setOnClickListener(null) also makes the view clickable again, undoing
            // setClickable(false) from onTouch; touches reach the view through this onTouch
            // listener.
            currentSelect.getWrapperView().setOnClickListener(null);
            currentSelect.getWrapperView().setOnTouchListener(this);
        }

    }

    private void selectTarget(View view) {
        WatermarkWrapper oldTarget = currentSelect;
        currentSelect = (WatermarkWrapper) view;
        if (oldTarget != null) {
            oldTarget.setDecorViewVisible(false);
            oldTarget.getWrapperView().setOnClickListener(null);
            oldTarget.getWrapperView().setOnTouchListener(this);
        }
        currentSelect.setDecorViewVisible(true);
        currentSelect.getWrapperView().setOnClickListener(null);
        currentSelect.getWrapperView().setOnTouchListener(this);
        touchedTarget = currentSelect;
        touchMode = TOUCH_MODE_DRAG;
    }

    public WatermarkWrapper getCurrentSelect() {
        return currentSelect;
    }

    public void setCurrentSelect(WatermarkWrapper currentSelect) {
        // Null is ignored, so clearing goes through clearCurrentSelect; touchedTarget and
        // touchMode are left as they are.
        if (currentSelect != null) {
            WatermarkWrapper oldTarget = this.currentSelect;
            this.currentSelect = currentSelect;
            if (oldTarget != null) {
                oldTarget.setDecorViewVisible(false);
                oldTarget.getWrapperView().setOnClickListener(null);
                oldTarget.getWrapperView().setOnTouchListener(this);
            }
            if (this.currentSelect instanceof TextWatermarkHost) {
                if (targetTapListener != null)
                    targetTapListener.onTargetDeselected(currentSelect);
            }
            this.currentSelect.setDecorViewVisible(true);
            this.currentSelect.getWrapperView().setOnClickListener(null);
            this.currentSelect.getWrapperView().setOnTouchListener(this);
        }
    }

    /**
     * Returns the previous selection or null; onTouchEnded fires on every call, even when nothing
     * was selected.
     */
    public WatermarkWrapper clearCurrentSelect() {
        WatermarkWrapper oldTarget = null;
        if (this.currentSelect != null) {
            oldTarget = currentSelect;
            this.currentSelect = null;
        }
        if (oldTarget != null) {
            oldTarget.setDecorViewVisible(false);
            oldTarget.getWrapperView().setOnClickListener(null);
            oldTarget.getWrapperView().setOnTouchListener(this);
        }
        if (targetTapListener != null)
            targetTapListener.onTouchEnded();
        return oldTarget;
    }

    // Snaps to the nearest right angle when within the threshold, keeping the sign.
    float snapAngle(float angle) {
        float absAngle = Math.abs(angle);
        Float snapedAngle = null;
        for (Integer snapAngle : snapAngles) {
            // Bounds are strict with threshold 3: 88.5 becomes 90 and -271 becomes -270, while 87
            // and 5 stay as they are.
            if (absAngle < snapAngle + DEFAULT_THRESHOLD && absAngle > snapAngle - DEFAULT_THRESHOLD) {
                snapedAngle = snapAngle * (angle > 0 ? 1 : -1) * 1f;
                break;
            }
        }
        return snapedAngle != null ? snapedAngle : angle;
    }

    /**
     * Shifts by one full turn only: 370 gives 10 and -400 gives -40, but 725 gives 365.
     */
    final float normalizeAngle(float angle) {
        if (angle >= 360) {
            angle -= 360;
        } else if (angle <= -360) {
            angle += 360;
        }
        return angle;
    }
}
