/*
 * Callback receiving a new integer value after a change.
 */
package com.nordetix.fontphoto.view;

public interface OnValueChangeListener {
	public void onValueChanged(int value);
}
