/*
 * Callback receiving the SwitchButton whose checked state changed, and its new state.
 */
package com.nordetix.fontphoto.view;

public interface OnCheckedChangeListener {

	public void onCheckedChanged(SwitchButton button, boolean isChecked);
}
