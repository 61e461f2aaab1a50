/*
 * Hosts EditDecorator children, keeps at most one of them selected, and turns touches into
 * rotation, scale and translation of the selected child's wrapper view. The first DOWN on a
 * child's wrapper reaches onTouch, which picks touchedTarget and touchMode from the touched
 * child's id or from whether the point lies in the decorator's line bound. dispatchTouchEvent then
 * sends each event of a gesture on the selected target to the scale, rotate and general gesture
 * detectors. onClick, selectView, setCurrentSelect and clearCurrentSelect swap which decorator
 * shows its decor views, and each re-attaches this layout as the wrapper's touch listener. The
 * setTarget methods act on touchedTarget, so they only work between that DOWN and the UP or CANCEL
 * that resets it.
 */
package com.nordetix.nocrop.widget;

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

import com.nordetix.gesture.MoveGestureDetector;
import com.nordetix.gesture.RotateGestureDetector;
import com.nordetix.nocrop.activity.CustomActivity;
import com.nordetix.nocrop.fonts.EditDecorator;
import com.nordetix.nocrop.fonts.ResourceIds;
import com.nordetix.nocrop.fonts.ResourceProvider;

import java.util.ArrayList;
import java.util.List;

public class TouchParentLayout extends RelativeLayout implements View.OnClickListener,
        View.OnTouchListener {
    /**
     * Right angles that snapRotation snaps to, filled once by the static block below.
     */
    private static final List<Integer> DEGREE_STEPS = new ArrayList<Integer>();
    /**
     * Decorator that the current gesture acts on; set by onTouch, onClick or selectView and
     * cleared on UP or CANCEL.
     */
    private EditDecorator touchedTarget;
    private ScaleGestureDetector scaleDetector;
    private RotateGestureDetector rotateDetector;
    @Deprecated
    private MoveGestureDetector moveDetector;
    private GestureDetector gestureDetector;
    private GestureDetector.SimpleOnGestureListener gestureListener = new TouchGestureListener(this);
    /**
     * Offset of the last touch from the target's center, in parent pixels scaled by this layout's
     * scaleX; recordTouchAnchor seeds it and applyTouchTransform measures each new event against
     * it.
     */
    private float lastDeltaX;
    private float lastDeltaY;
    private float lastDistance;
    /**
     * Both matrices stay null until the first event on a selected target, then stay cached.
     */
    Matrix translationlessMatrix = null;
    Matrix inverseMatrix = null;
    Paint borderPaint = new Paint();
    private boolean dragStarted = false;
    private boolean selectionPending = false;

    /**
     * One of the mode constants below; only DRAG_MODE and ROTATE_MODE have query methods, while
     * PICTURE_MODE and WORD_MODE are only assigned.
     */
    int touchMode = INVALID_MODE;

    private static final int INVALID_MODE = -1;
    private static final int DRAG_MODE = 1;
    private static final int ROTATE_MODE = 2;
    private static final int PICTURE_MODE = 3;
    private static final int WORD_MODE = 4;

    /**
     * Decorator whose decor views are visible; null means nothing is selected.
     */
    private EditDecorator currentSelect = null;

    /**
     * Factor from the previous setTargetScale call, used to tell when the scale crosses 1 so decor
     * offsets can be reset.
     */
    private float scale = 1f;

    static {
        DEGREE_STEPS.add(0);
        DEGREE_STEPS.add(90);
        DEGREE_STEPS.add(180);
        DEGREE_STEPS.add(270);
        DEGREE_STEPS.add(360);
    }

    /**
     * Detectors are built after the paint, and setWillNotDraw(false) makes the layout run onDraw
     * although it is a ViewGroup.
     */
    public TouchParentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
        initDetectors();
        setWillNotDraw(false);
    }

    private void initPaint() {
        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3);
        borderPaint.setColor(Color.RED);
        // Dashes are 10 px on and 7 px off, starting 1 px into the pattern.
        DashPathEffect hover_dash_effect = new DashPathEffect(new float[]{10, 7, 10, 7}, 1);
        borderPaint.setPathEffect(hover_dash_effect);
    }

    /**
     * Gets the selection callbacks from onTouch and onClick; those paths dereference it without a
     * null check, so it must be set before the user touches a child.
     */
    TouchTargetListener targetTapListener;

    public void setTargetTapListener(TouchTargetListener targetTapListener) {
        this.targetTapListener = targetTapListener;
    }

    private boolean isValidTarget(EditDecorator child) {
        return child != null;
    }

    @SuppressLint("NewApi")
    private void initDetectors() {
        Context context = getContext();
        scaleDetector = new ScaleGestureDetector(context, new TouchScaleListener(this));
        rotateDetector = new RotateGestureDetector(context,
                new TouchRotateListener(this));
        moveDetector = new MoveGestureDetector(context, new TouchDragListener(this));
        gestureDetector = new GestureDetector(context,
                gestureListener);
        tapListener = new SimpleTouchGestureListener(this);
        tapDetector = new GestureDetector(context,
                tapListener);
    }

    private void traceEvent(String methodName) {
    }

    /**
     * Called on UP and CANCEL so that a new gesture has to choose its target again through
     * onTouch.
     */
    void resetTouchState() {
        touchedTarget = null;
        touchMode = INVALID_MODE;
    }

    /**
     * Copies this view's matrix without its translation part.
     */
    private void computeTranslationlessMatrix() {
        Matrix matrix = getMatrix();
        float[] values = new float[9];
        matrix.getValues(values);
        // Only scale, rotation and skew are applied to events, so dropping the offset keeps
        // positions from shifting by the layout's position.
        values[Matrix.MTRANS_X] = 0;
        values[Matrix.MTRANS_Y] = 0;
        Matrix translationless = new Matrix();
        translationless.setValues(values);
        translationlessMatrix = translationless;
    }

    private void computeInverseMatrix() {
        if (translationlessMatrix == null) {
            computeTranslationlessMatrix();
        }

        // When there is nothing to invert, the inverse shares the same Matrix instance instead of
        // allocating one.
        if (!translationlessMatrix.isIdentity()) {
            inverseMatrix = new Matrix();
            translationlessMatrix.invert(inverseMatrix);
        } else {
            inverseMatrix = translationlessMatrix;
        }
    }

    @SuppressLint("NewApi")
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children get the event first and untransformed; the transform below changes the event
        // only after they have seen it.
        boolean dispatch = super.dispatchTouchEvent(ev);
        final int action = ev.getAction() & MotionEvent.ACTION_MASK;
        // A DOWN that no child consumed is a tap on empty space, so the selection is cleared.
        if (action == MotionEvent.ACTION_DOWN && !dispatch) {
            clearCurrentSelect();
        }

        // Gesture detection runs only while the touched target is also the selected one, which
        // holds after selectView or after onTouch on an active decorator.
        if (currentSelect != null && currentSelect == touchedTarget) {
            if (translationlessMatrix == null || inverseMatrix == null) {
                computeTranslationlessMatrix();
                computeInverseMatrix();
            }
            if (translationlessMatrix != null) {
                // The event is changed in place, so the detectors get coordinates mapped through
                // the layout's own scale and rotation.
                ev.transform(translationlessMatrix);
                scaleDetector.onTouchEvent(ev);
                rotateDetector.onTouchEvent(ev);
                gestureDetector.onTouchEvent(ev);
            }
            // Reporting the event as consumed keeps the rest of the gesture coming to this layout
            // even if no child took it.
            dispatch = true;
        }
        switch (action) {
            case MotionEvent.ACTION_CANCEL:
                resetTouchState();
                break;
            case MotionEvent.ACTION_UP:
                resetTouchState();
                break;
        }
        getTouchedTarget();
        return dispatch;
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
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        traceEvent("onLayout");
    }

    @SuppressLint("NewApi")
    @Override
    public void setRotation(float rotation) {
        super.setRotation(rotation);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dragStarted || !selectionPending)
            return;
    }

    final EditDecorator getTouchedTarget() {
        return touchedTarget;
    }

    /**
     * Must run before applyTouchTransform for a gesture, because that method measures against the
     * offset and distance stored here.
     */
    private void recordTouchAnchor(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        float groupScaleFactor = getScaleX();
        // The center is scaled by the layout's scaleX to match the event coordinates; e.g. a
        // center at 200 with scaleX 1.5 becomes 300.
        lastDeltaX = x - getTargetViewGroupCenterX() * groupScaleFactor;
        lastDeltaY = y - getTargetViewGroupCenterY() * groupScaleFactor;
        lastDistance = distanceBetween(lastDeltaX, lastDeltaY);
        @SuppressWarnings("unused")
        float firstAngle = (float) Math.atan2(lastDeltaY, lastDeltaX);
    }

    /**
     * Rotates and scales the touched target by the change of the touch point
     * relative to the target's center since the last event.
     */
    private void applyTouchTransform(MotionEvent event) {
        float targetAngle = getTargetViewGroupAngle();
        float targetScale = getTargetViewGroupScale();
        float x = event.getX();
        float y = event.getY();
        float parentScale = getScaleX();
        float deltaX = x - getTargetViewGroupCenterX()
                * parentScale;
        float deltaY = y - getTargetViewGroupCenterY()
                * parentScale;
        // The angle change is the previous angle minus the new one, in degrees, and it is
        // subtracted from the target's rotation below.
        float deltaAngle = (float) ((Math.atan2(lastDeltaY, lastDeltaX) - Math
                .atan2(deltaY, deltaX)) * 180d / Math.PI);
        float currentDistance = distanceBetween(deltaX, deltaY);
        // The offset keeps the ratio finite when the last distance was 0 and damps jumps near the
        // center; moving from 90 px to 140 px away gives (140+10)/(90+10) = 1.5.
        float constantOffset = 10;
        float scaleFactor = (currentDistance + constantOffset)
                / (lastDistance + constantOffset);
        // normalizeAngle removes one full turn, then snapRotation pulls the result onto a right
        // angle if it is within 3 degrees of one.
        float newRotation = snapRotation(normalizeAngle(targetAngle
                - deltaAngle));
        float newScale = targetScale * scaleFactor;
        setTargetRotation(newRotation);
        setTargetScale(newScale);
        // The current offset becomes the reference for the next event, so each step applies only
        // the change since the last event.
        lastDeltaX = deltaX;
        lastDeltaY = deltaY;
        lastDistance = currentDistance;
    }

    private float distanceBetween(float deltaX, float deltaY) {
        return (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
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
        View targetView = getTouchedTarget().getWrapperView();
        float deltaX = targetView.getX();
        // getWidth()/2 is integer division, so a 101 px wide target at x = 40 has its center at
        // 90.
        return targetView.getWidth() / 2 + deltaX;
    }

    /**
     * Scales the touched target's wrapper and counter-scales its decor views; factors above 1 go
     * through the branch below, factors below 1 go through fitScaleToBounds, and exactly 1 resets
     * everything.
     */
    final void setTargetScale(float scaleFactor) {
        EditDecorator targetTouched = getTouchedTarget();
        View wrapperView = targetTouched.getWrapperView();
        View rotateView = targetTouched.getRotateView();
        View deleteView = targetTouched.getDeleteView();
        View editView = targetTouched.getEditView();
        Log.e("scaled", "scale size is " + scaleFactor);

        if (scaleFactor > 1) {
            // Coming up from below 1, the translations left by fitScaleToBounds must be cleared
            // before the decor views are scaled again.
            if (this.scale < 1) {
                resetDecorViews(wrapperView, rotateView, deleteView, editView);
            }

            float decorViewFixFactor = 1 / scaleFactor;
            // The factor is already above 1 here, so only the upper limit of 15 can bind.
            scaleFactor = Math.max(scaleFactor, 0.300f);
            scaleFactor = Math.min(scaleFactor, 15f);

            // Wrappers that are ResourceProviders are held to at most 2 times their size.
            if (wrapperView instanceof ResourceProvider) {
                if (scaleFactor > 2) {
                    scaleFactor = 2;
                }
            }
            decorViewFixFactor = 1 / scaleFactor;

            // With a final factor of 3, the wrapper is scaled by 3 and each decor view by 1/3,
            // which cancels the wrapper's scale for views drawn inside it.
            wrapperView.setScaleX(scaleFactor);
            wrapperView.setScaleY(scaleFactor);

            if (rotateView != null) {
                rotateView.setScaleX(decorViewFixFactor);
                rotateView.setScaleY(decorViewFixFactor);
            }
            if (deleteView != null) {
                deleteView.setScaleX(decorViewFixFactor);
                deleteView.setScaleY(decorViewFixFactor);
            }
            if (editView != null) {
                editView.setScaleX(decorViewFixFactor);
                editView.setScaleY(decorViewFixFactor);
            }
        } else if (scaleFactor < 1) {
            if (this.scale > 1) {
                resetDecorViews(wrapperView, rotateView, deleteView, editView);
            }

            // The factor stored below is the requested one, not the minimum that fitScaleToBounds
            // may raise it to.
            fitScaleToBounds(scaleFactor);

        } else {
            resetDecorViews(wrapperView, rotateView, deleteView, editView);
        }

        this.scale = scaleFactor;
    }

    /**
     * Puts the wrapper and every present decor view back to scale 1 and clears the decor
     * translations; absent decor views are skipped.
     */
    private void resetDecorViews(View wrapperView, View rotateView, View deleteView, View editView) {
        wrapperView.setScaleX(1);
        wrapperView.setScaleY(1);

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

    /**
     * Shrinks the target no further than its decor buttons still fit, and
     * counter-scales and shifts the buttons so they keep their size and corners.
     */
    private void fitScaleToBounds(float scaleFactor) {
        EditDecorator targetTouched = getTouchedTarget();
        View wrapperView = targetTouched.getWrapperView();
        View rotateView = targetTouched.getRotateView();
        View deleteView = targetTouched.getDeleteView();
        View editView = targetTouched.getEditView();

        int rotateWidth = rotateView == null ? 0 : rotateView.getWidth();
        int rotateHeight = rotateView == null ? 0 : rotateView.getHeight();
        int editViewWidth = editView == null ? 0 : editView.getWidth();
        int editViewHeight = editView == null ? 0 : editView.getHeight();
        int deleteViewWidth = deleteView == null ? 0 : deleteView.getWidth();
        int deleteViewHeight = deleteView == null ? 0 : deleteView.getHeight();
        // The smallest size is the buttons placed side by side: the widest of edit and delete plus
        // rotate across, and the tallest of edit and rotate plus delete down.
        int targetWidth = Math.max(editViewWidth, deleteViewWidth) + rotateWidth;
        int targetHeight = Math.max(editViewHeight, rotateHeight) + deleteViewHeight;

        float newScaleX = (float) targetWidth / wrapperView.getWidth();
        float newScaleY = (float) targetHeight / wrapperView.getHeight();

        // The larger ratio wins so that both sides fit; with 40 px buttons and a 400x200 wrapper,
        // the ratios are 80/400 = 0.2 and 80/200 = 0.4, so a request of 0.3 becomes 0.4.
        float minScale = Math.max(newScaleX, newScaleY);
        if (scaleFactor < minScale) {
            scaleFactor = minScale;
        }
        float decorViewFixFactor = 1 / scaleFactor;

        wrapperView.setScaleX(scaleFactor);
        wrapperView.setScaleY(scaleFactor);

        if (rotateView != null) {
            rotateView.setScaleX(decorViewFixFactor);
            rotateView.setScaleY(decorViewFixFactor);

            // With the default center pivot, a 40 px button scaled by 2.5 grows 30 px to each
            // side; moving it by -30 keeps its right and bottom edges in place inside the wrapper.
            rotateView.setTranslationX(-((rotateView.getWidth() * (rotateView.getScaleX() - 1)) / 2));
            rotateView.setTranslationY(-((rotateView.getHeight() * (rotateView.getScaleY() - 1)) / 2));

        }
        if (deleteView != null) {
            deleteView.setScaleX(decorViewFixFactor);
            deleteView.setScaleY(decorViewFixFactor);

            // The delete button moves the other way, so its left and top edges stay in place.
            deleteView.setTranslationX((deleteView.getWidth() * (deleteView.getScaleX() - 1)) / 2);
            deleteView.setTranslationY((deleteView.getHeight() * (deleteView.getScaleY() - 1)) / 2);
        }
        if (editView != null) {
            editView.setScaleY(decorViewFixFactor);
            editView.setScaleX(decorViewFixFactor);

            // The edit button moves left and down, so its right and top edges stay in place.
            editView.setTranslationX(-((editView.getWidth() * (editView.getScaleX() - 1)) / 2));
            editView.setTranslationY((editView.getHeight() * (editView.getScaleY() - 1)) / 2);
        }

    }

    /**
     * Needs touchedTarget to be set; it sets the wrapper's rotation directly, with no snapping or
     * normalizing of its own.
     */
    private void setTargetRotation(float rotationAngle) {
        EditDecorator touchedTarget = getTouchedTarget();
        View wrapperView = touchedTarget.getWrapperView();
        wrapperView.setRotation(rotationAngle);
    }

    /**
     * Like the other setters, needs a touched target and replaces the wrapper's translation
     * instead of adding to it.
     */
    @SuppressLint("NewApi")
    final void setTargetTranslation(float transX, float transY) {
        EditDecorator touchedTarget = getTouchedTarget();
        View view = touchedTarget.getWrapperView();
        view.setTranslationX(transX);
        view.setTranslationY(transY);
    }

    @SuppressLint("NewApi")
    private float getTargetViewGroupCenterY() {
        View targetView = getTouchedTarget().getWrapperView();
        float deltaY = targetView.getY();
        // Like the X center, the half height uses integer division.
        return deltaY + targetView.getHeight() / 2;
    }

    /**
     * Let the gesture listeners ask which kind of gesture onTouch started.
     */
    final boolean isDragMode() {
        return touchMode == DRAG_MODE;
    }

    final boolean isRotateMode() {
        return touchMode == ROTATE_MODE;
    }

    /**
     * Touch listener set on each decorator's wrapper; it acts only on DOWN and returns true for
     * every other action so that it keeps getting the stream.
     */
    @SuppressLint("NewApi")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // With a selection active, touches on any non-decorator view or on an active
                // decorator pick a target and a mode; an inactive decorator falls through to the
                // selection branch below.
                if (currentSelect != null && (!(v instanceof EditDecorator) || ((EditDecorator) v).isActive())) {
                    // A child with one of these ids stands for its parent decorator, which becomes
                    // the target in the mode tied to that id.
                    if (v.getId() == ResourceIds.getEmptyMessageRes()) {
                        touchedTarget = (EditDecorator) v.getParent();
                        touchMode = ROTATE_MODE;
                    } else if (v.getId() == ResourceIds.getLoadingMessageRes()) {
                        touchedTarget = (EditDecorator) v.getParent();
                        touchMode = PICTURE_MODE;
                    } else if (v.getId() == ResourceIds.getErrorMessageRes()) {
                        touchedTarget = (EditDecorator) v.getParent();
                        touchMode = WORD_MODE;
                    } else {
                        // Any other view is treated as a decorator, and a touch inside its line
                        // bound starts a drag on it.
                        EditDecorator editable = (EditDecorator) v;

                        if (editable.getLineBound().contains((int) event.getX(), (int) event.getY())) {
                            touchedTarget = (EditDecorator) v;
                            touchMode = DRAG_MODE;
                            targetTapListener.onTargetSelectionChanged(editable, true);
                        } else {
                            touchedTarget = null;
                            touchMode = INVALID_MODE;

                            // A touch outside the bound makes the decorator non-clickable and
                            // returns false, so the DOWN is not handled by this listener.
                            v.setClickable(false);
                            v.setLongClickable(false);
                            return false;
                        }

                    }
                    return true;
                }

                // Without an active selection, a DOWN inside a decorator's line bound selects it,
                // except on the child with the rotate id.
                if (v.getId() != ResourceIds.getEmptyMessageRes()) {
                    EditDecorator editable = (EditDecorator) v;

                    if (editable.getLineBound().contains((int) event.getX(), (int) event.getY())) {
                        // The listener is removed from the touched view first; selectView then
                        // attaches it again to the decorator's wrapper view.
                        v.setOnTouchListener(null);
                        selectView(v);
                        targetTapListener.onTargetSelectionChanged(editable, false);
                    } else {
                        return false;
                    }

                }
                break;
        }
        return true;
    }

    @Override
    public void removeView(View view) {
        super.removeView(view);
    }

    @Deprecated
    private SimpleTouchGestureListener tapListener;
    @Deprecated
    private GestureDetector tapDetector;

    /**
     * A click on the layout itself clears the selection, clicks on two child ids forward the
     * parent decorator to the listener, and any other view becomes the selection.
     */
    @Override
    public void onClick(View v) {
        if (v == this) {
            clearCurrentSelect();
        } else {
            if (v.getId() == ResourceIds.getLoadingMessageRes()) {
                touchedTarget = (EditDecorator) v.getParent();
                targetTapListener.onTargetDeselected(touchedTarget);
            } else if (v.getId() == ResourceIds.getErrorMessageRes()) {
                touchedTarget = (EditDecorator) v.getParent();
                targetTapListener.onTargetSelected(touchedTarget);
            } else {
                CustomActivity parent = ((CustomActivity) getContext());

                // The previous selection hides its decor views but keeps this layout as its touch
                // listener so it can be picked again.
                EditDecorator caches = currentSelect;
                currentSelect = (EditDecorator) v;
                if (caches != null) {
                    caches.setDecorViewVisible(false);
                    caches.getWrapperView().setOnClickListener(null);
                    caches.getWrapperView().setOnTouchListener(this);
                }
                currentSelect.setDecorViewVisible(true);
                currentSelect.getWrapperView().setOnClickListener(null);
                currentSelect.getWrapperView().setOnTouchListener(this);
            }

        }

    }

    /**
     * Moves the selection to v and also makes it the touched target in drag mode, so the gesture
     * that selected it can move it at once.
     */
    private void selectView(View v) {
        CustomActivity parent = ((CustomActivity) getContext());
        EditDecorator caches = currentSelect;
        currentSelect = (EditDecorator) v;
        if (caches != null) {
            caches.setDecorViewVisible(false);
            caches.getWrapperView().setOnClickListener(null);
            caches.getWrapperView().setOnTouchListener(this);
        }
        currentSelect.setDecorViewVisible(true);
        currentSelect.getWrapperView().setOnClickListener(null);
        currentSelect.getWrapperView().setOnTouchListener(this);
        touchedTarget = currentSelect;
        touchMode = DRAG_MODE;
    }

    public EditDecorator getCurrentSelect() {
        return currentSelect;
    }

    /**
     * A null argument is ignored; clearCurrentSelect is the way to remove the selection.
     */
    public void setCurrentSelect(EditDecorator select) {
        if (select != null) {
            EditDecorator caches = currentSelect;
            currentSelect = select;
            if (caches != null) {
                caches.setDecorViewVisible(false);
                caches.getWrapperView().setOnClickListener(null);
                caches.getWrapperView().setOnTouchListener(this);
            }
            currentSelect.setDecorViewVisible(true);
            currentSelect.getWrapperView().setOnClickListener(null);
            currentSelect.getWrapperView().setOnTouchListener(this);
        }
    }

    /**
     * Returns the decorator that was selected, or null if there was none.
     */
    public EditDecorator clearCurrentSelect() {
        CustomActivity context = ((CustomActivity) getContext());
        EditDecorator caches = null;
        if (currentSelect != null) {
            caches = currentSelect;
            currentSelect = null;
        }
        if (caches != null) {
            caches.setDecorViewVisible(false);
            caches.getWrapperView().setOnClickListener(null);
            // The cleared decorator stays wired to this layout so that a later DOWN can select it
            // again.
            caches.getWrapperView().setOnTouchListener(this);
        }
        return caches;

    }

    /**
     * Snaps the rotation to a right angle when it lies within 3 degrees of one.
     */
    private float snapRotation(float rotation) {
        // Null means no step matched and the rotation is returned unchanged.
        Float target = null;
        // The absolute value is compared and the sign is restored afterwards, so -88.5 snaps to
        // -90. The window is open, so exactly 3° off does not snap. 0 to 360 are listed, so 268
        // becomes 270 and 358 becomes 360.
        float degree = Math.abs(rotation);
        for (int step : DEGREE_STEPS) {
            if (degree < step + 3 && degree > step - 3) {
                target = (rotation > 0 ? 1f : -1f) * step;
                break;
            }
        }

        return target != null ? target : rotation;
    }

    /**
     * Only one turn is removed: 725 becomes 365 and -400 becomes -40, so inputs between -720 and
     * 720 end strictly between -360 and 360.
     */
    final float normalizeAngle(float degrees) {
        if (degrees >= 360)
            degrees -= 360;
        else if (degrees <= -360)
            degrees += 360;
        return degrees;
    }
}
