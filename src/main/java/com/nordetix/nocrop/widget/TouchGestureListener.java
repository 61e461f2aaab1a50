/*
 * Single-finger gesture handler for the parent layout's touched target. In drag mode a scroll
 * moves the target through setTargetTranslation, corrected for the parent's scale. In rotate mode
 * the current event goes to applyTouchTransform, after onDown has recorded the anchor with
 * recordTouchAnchor. Every boolean callback returns true, and the tap callbacks change no state.
 */
package com.nordetix.nocrop.widget;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.nordetix.nocrop.fonts.EditDecorator;

class TouchGestureListener extends GestureDetector.SimpleOnGestureListener {

	final TouchParentLayout parentLayout;
	
	TouchGestureListener(TouchParentLayout parent) {
		this.parentLayout = parent;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		parentLayout.getTouchedTarget();
		return true;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		EditDecorator target = parentLayout.getTouchedTarget();
		if (parentLayout.touchMode == 1 && target != null) {
			if (parentLayout.targetTapListener != null) {
			}
		}
		if (parentLayout.touchMode == 3 && target != null) {
		}
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	@SuppressLint("NewApi")
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		EditDecorator target = parentLayout.getTouchedTarget();
		if (target != null) {
			// 移动/旋转目标
			if (parentLayout.isDragMode()) {
				float scale = parentLayout.getScaleX();
				View wrapper = target.getWrapperView();
				float transX = wrapper.getTranslationX();
				float transY = wrapper.getTranslationY();
				// Distances are divided by the parent's horizontal scale, which is used for both
				// axes; e.g. at parent scale 2, a distanceX of -20 adds 10 to the translation.
				parentLayout.setTargetTranslation(transX - distanceX / scale, transY - distanceY / scale);
			} else if (parentLayout.isRotateMode()) {
				float postX = e2.getX();
				float postY = e2.getY();
				TouchParentLayout.applyTouchTransform(parentLayout, e2);
			}
		}
		return true;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		EditDecorator target = parentLayout.getTouchedTarget();
		if (target != null) {
			if (parentLayout.isRotateMode()) {
				// The anchor is taken on the down event so that it exists before the first
				// onScroll calls applyTouchTransform.
				TouchParentLayout.recordTouchAnchor(parentLayout, e);
			}
		}
		return true;
	}
}
