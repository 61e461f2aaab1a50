/*
 * Scales the layout's touched watermark by pinch: each onScale multiplies the view's current
 * scaleX by the detector's factor and hands the product to the layout.
 */
package com.nordetix.rcfont.widget;

import android.annotation.SuppressLint;
import android.view.ScaleGestureDetector;

import com.nordetix.rcfont.widget.watermark.WatermarkWrapper;

/**
     包装了SimpleOnScaleGestureListener
     */
@SuppressLint("NewApi")
class ScaleGestureHandler extends ScaleGestureDetector.SimpleOnScaleGestureListener
{

    final TouchParentLayout layout;
    ScaleGestureHandler(TouchParentLayout layout)
    {

        this.layout =layout;
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onScale(ScaleGestureDetector detector)
    {
        WatermarkWrapper view = layout.getTouchedTarget();
        if (view != null)
        {
            // A scaleX of 1.5 and a factor of 1.1 give 1.65; only scaleX is read.
            float curScale = view.getWrapperView().getScaleX() * detector.getScaleFactor();
            layout.setTargetScale(curScale);
        }
        // Returning true marks the event handled, so the next factor is relative to this one,
        // which matches the multiplication.
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector)
    {
        return super.onScaleBegin(detector);
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector)
    {
        super.onScaleEnd(detector);
    }
}
