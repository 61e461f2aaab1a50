/*
 * Callbacks for a watermark target being selected, changing selection, deselected or removed, and
 * for the end of a touch; TouchGestureListener sends onTargetSelected on a double tap.
 */
package com.nordetix.rcfont.widget;

import com.nordetix.rcfont.widget.watermark.WatermarkWrapper;

public interface TouchTargetListener
{
    public void onTargetSelected(WatermarkWrapper target);
    public void onTargetSelectedChanged(WatermarkWrapper newTarget, boolean selected);
    public void onTargetDeselected(WatermarkWrapper target);
    public void onTargetRemoved(WatermarkWrapper target);
    public void onTouchEnded();
}
