/*
 * Routes gestures to the layout's touched watermark. A double tap in touch mode 1 reports
 * selection. A scroll drags the target in dragging mode or rotates it in rotating mode, and onDown
 * records the touch origin that rotating uses.
 */
package com.nordetix.rcfont.widget;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.nordetix.rcfont.widget.watermark.WatermarkWrapper;

class TouchGestureListener extends GestureDetector.SimpleOnGestureListener
{

    final TouchParentLayout layout;

    TouchGestureListener(TouchParentLayout layout)
    {
        this.layout =layout;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e)
    {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e)
    {
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e)
    {
        WatermarkWrapper view = layout.getTouchedTarget();
        if (layout.touchMode == 1 && view != null && layout.targetTapListener != null)
        {
            layout.targetTapListener.onTargetSelected(view);
        }
        if (layout.touchMode == 3)
        {
            if (view != null)
            {
            }
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        //do nothing
    }

    /**
     * 拖动事件的调用
     */
    @SuppressLint("NewApi")
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        WatermarkWrapper view = layout.getTouchedTarget();
        if (view != null) {
            if (layout.isDraggingMode()) {
                View watermarkView = view.getWrapperView();
                float scaleX = layout.getScaleX();

                float curTranX = watermarkView.getTranslationX();
                float curTranY = watermarkView.getTranslationY();

                // distanceX is the previous position minus the current one, so subtracting it
                // moves with the finger. Dividing by the layout's scaleX converts screen pixels to
                // its unscaled space: 10 px at scale 2 moves 5. Y also uses scaleX.
                layout.setTargetTranslation(
                        curTranX - distanceX / scaleX, curTranY - distanceY / scaleX);
            } else if (layout.isRotatingMode()) {
                // Relies on the origin saved in onDown for this gesture.
                layout.applyTouchTransform(e2);
            }
        }
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        if (layout.getTouchedTarget() != null && layout.isRotatingMode()) {
            layout.saveTouchOrigin(e);
        }
        // Always true, so the down event is treated as handled.
        return true;
    }
}
