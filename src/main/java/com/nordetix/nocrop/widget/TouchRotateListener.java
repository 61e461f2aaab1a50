/*
 * Rotates the touched target's wrapper view from a RotateGestureDetector. onRotateBegin seeds
 * lastRotation from the wrapper's current rotation. Each onRotate then subtracts the detector's
 * per-event delta, normalizes the angle through the parent layout, applies a snapped copy to the
 * view and keeps the unsnapped angle. Both steps act only when isValidTarget accepts the target.
 */
package com.nordetix.nocrop.widget;

import android.util.Log;
import android.view.View;

import com.nordetix.gesture.RotateGestureDetector;
import com.nordetix.gesture.SimpleRotateGestureListener;
import com.nordetix.nocrop.fonts.EditDecorator;

class TouchRotateListener extends SimpleRotateGestureListener {

	/**
	 * 旋转基准（根据那个基准进行旋转，用以修饰每次旋转）<br>
	 * 每次旋转事件开始时，更新基准
	 */
	private float lastRotation;
	
	final TouchParentLayout parentLayout;
	
	TouchRotateListener(TouchParentLayout parent) {
		this.parentLayout = parent;
	}
	
	@Override
	public boolean onRotate(RotateGestureDetector detector) {
		
		EditDecorator target = parentLayout.getTouchedTarget();
		if (TouchParentLayout.isValidTarget(parentLayout, target)) {
			View wrapper = target.getWrapperView();
			// 根据角度调整
			float rotation = lastRotation - detector.getRotationDegreesDelta();
			rotation = parentLayout.normalizeAngle(rotation);
			wrapper.setRotation(TouchParentLayout.snapRotation(parentLayout, rotation));
			// The unsnapped angle is kept, so small deltas keep accumulating between events even
			// while the view shows a snapped angle.
			this.lastRotation = rotation;
			Log.e("rotation", this.lastRotation + "........ is current rotation angel");
		}
		return true;
	}

	@Override
	public void onRotateEnd(RotateGestureDetector detector) {
		super.onRotateEnd(detector);
	}

	@Override
	public boolean onRotateBegin(RotateGestureDetector detector) {
		// record target rotation
		EditDecorator target = parentLayout.getTouchedTarget();
		if (TouchParentLayout.isValidTarget(parentLayout, target)) {
			View wrapper = target.getWrapperView();
			lastRotation = wrapper.getRotation();
		}
		return super.onRotateBegin(detector);
	}
}
