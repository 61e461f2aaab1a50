/*
 * Single-finger gesture handler for the parent layout's touched target. In drag mode a scroll
 * shifts the target's wrapper translation through setTargetTranslation. In rotate mode the down
 * event goes to recordTouchAnchor and later scrolls go to applyTouchTransform. Nothing moves while
 * no target is touched, and every boolean callback returns true.
 */
package com.nordetix.nocrop.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.nordetix.nocrop.fonts.EditDecorator;

class SimpleTouchGestureListener extends GestureDetector.SimpleOnGestureListener {
	
	final TouchParentLayout parentLayout;

	SimpleTouchGestureListener(TouchParentLayout parent) {
		this.parentLayout = parent;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		EditDecorator target = parentLayout.getTouchedTarget();
		if (target != null) {
			// 移动/旋转目标
			if (parentLayout.isDragMode()) {
				View wrapper = target.getWrapperView();
				float transX = wrapper.getTranslationX();
				float transY = wrapper.getTranslationY();
				// Scroll distances are the previous position minus the current one, so subtracting
				// them follows the finger: moving 10 pixels right gives distanceX -10 and adds 10
				// to the translation.
				parentLayout.setTargetTranslation(transX - distanceX, transY - distanceY);
			} else if (parentLayout.isRotateMode()) {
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
				TouchParentLayout.recordTouchAnchor(parentLayout, e);
			}
		}
		return true;
	}
}
