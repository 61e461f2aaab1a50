/*
 * Callback with no arguments, used to signal that some state changed.
 */
package com.nordetix.fontphoto.view;

public interface OnStateChangeListener {
	public void onStateChange();
}
