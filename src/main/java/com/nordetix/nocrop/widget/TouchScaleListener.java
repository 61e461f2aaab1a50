/*
 * Scales the touched target during a pinch by multiplying its wrapper's current X scale by each
 * event's factor and passing the product to setTargetScale. Begin and end defer to the base
 * listener.
 */
package com.nordetix.nocrop.widget;

import android.annotation.SuppressLint;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.nordetix.nocrop.fonts.EditDecorator;

@SuppressLint("NewApi")
class TouchScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	
	final TouchParentLayout parentLayout;
	
	TouchScaleListener(TouchParentLayout parent) {
		this.parentLayout = parent;
	}
	
	@SuppressLint("NewApi")
	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		EditDecorator target = parentLayout.getTouchedTarget();
		if (target != null) {
			View wrapper = target.getWrapperView();
			float currentScale = wrapper.getScaleX(); // 当前尺寸
			// getScaleFactor is relative to the previous event, so the factors compound; e.g. a
			// scale of 1.2 and a factor of 1.1 give 1.32.
			float scale = currentScale * detector.getScaleFactor();
			parentLayout.setTargetScale(scale);
		}
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return super.onScaleBegin(detector);
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
		super.onScaleEnd(detector);
	}
}
