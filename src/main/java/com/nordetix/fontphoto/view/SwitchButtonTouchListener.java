/*
 * Touch listener held for a SwitchButton that consumes no touches; it returns false so the view's
 * normal touch handling still runs.
 */
package com.nordetix.fontphoto.view;

import android.view.MotionEvent;
import android.view.View;

class SwitchButtonTouchListener implements View.OnTouchListener {

	final SwitchButton button;
	
	SwitchButtonTouchListener(SwitchButton button) {
		super();
		this.button = button;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
