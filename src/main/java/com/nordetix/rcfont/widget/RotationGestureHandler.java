/*
 * Turns a rotate gesture into rotation of the layout's touched watermark view. onRotateBegin seeds
 * the running angle from the view. Each onRotate subtracts the detector's degrees from that angle,
 * then normalizes and snaps it through the layout.
 */
package com.nordetix.rcfont.widget;

import android.util.Log;
import android.view.View;

import com.nordetix.rcfont.gesture.RotateGestureDetector;
import com.nordetix.rcfont.gesture.SimpleRotateListener;
import com.nordetix.rcfont.widget.watermark.WatermarkWrapper;

/**
 包装了SimpleRotateListener
 */
class RotationGestureHandler extends SimpleRotateListener
{
    /**
     * Kept unsnapped, so snapping only changes what is shown and does not feed into the next step,
     * letting a slow turn leave a snap zone.
     */
    private float rotation;
    final TouchParentLayout layout;
    RotationGestureHandler(TouchParentLayout layout)
    {

        this.layout = layout;
    }

    @Override
    public boolean onRotate(RotateGestureDetector detector) {
        WatermarkWrapper watermarkWrapper = layout.getTouchedTarget();
        if (layout.isValidTarget(watermarkWrapper)) {
            View view = watermarkWrapper.getWrapperView();
            float v = rotation - detector.getRotationDegrees();
            float newRotation = layout.normalizeAngle(v);
            float finalAngle = layout.snapAngle(newRotation);
            view.setRotation(finalAngle);
            rotation = newRotation;
            Log.e("rotation" , rotation + "........ is current rotation angel");
        }
        // Returns true even when there is no valid target.
        return true;
    }

    @Override
    public void onRotateEnd(RotateGestureDetector detector) {
        super.onRotateEnd(detector);
    }

    @Override
    public boolean onRotateBegin(RotateGestureDetector detector) {
        WatermarkWrapper watermarkWrapper = layout.getTouchedTarget();
        if (layout.isValidTarget(watermarkWrapper)) {
            View view = watermarkWrapper.getWrapperView();
            rotation = view.getRotation();
        }

        // If the target is invalid at begin, rotation keeps the previous gesture's value.
        return super.onRotateBegin(detector);
    }
}
