/*
 * Moves the touched target's wrapper view by the focus movement that a MoveGestureDetector
 * reports, adding each event's focus delta to the wrapper's current translation. The target is
 * looked up again on every move, so nothing happens while none is touched. Begin and end fall
 * through to the base listener.
 */
package com.nordetix.nocrop.widget;

import android.annotation.SuppressLint;
import android.graphics.PointF;
import android.view.View;

import com.nordetix.gesture.MoveGestureDetector;
import com.nordetix.gesture.SimpleMoveGestureListener;
import com.nordetix.nocrop.fonts.EditDecorator;

/**
 * 控制目标拖动
 * 
 */
class TouchDragListener extends SimpleMoveGestureListener {

	final TouchParentLayout parentLayout;
	
	TouchDragListener(TouchParentLayout parent) {
		this.parentLayout = parent;
	}
	
	@SuppressLint("NewApi")
	@Override
	public boolean onMove(MoveGestureDetector detector) {
		PointF delta = detector.getFocusDelta();
		float transX = 0;
		float transY = 0;
		EditDecorator currentTarget = parentLayout.getTouchedTarget();
		if (currentTarget != null) {
			View wrapper = currentTarget.getWrapperView();
			transX = wrapper.getTranslationX();
			transY = wrapper.getTranslationY();
			// The delta goes straight onto the view, unscaled and not through
			// setTargetTranslation; e.g. a translation of 30 with delta.x 5 becomes 35.
			wrapper.setTranslationX(transX + delta.x);
			wrapper.setTranslationY(transY + delta.y);
		}
		return true;
	}

	@Override
	public boolean onMoveBegin(MoveGestureDetector detector) {
		PointF delta = detector.getFocusDelta();
		return super.onMoveBegin(detector);
	}

	@Override
	public void onMoveEnd(MoveGestureDetector detector) {
		PointF delta = detector.getFocusDelta();
		super.onMoveEnd(detector);
	}
}
