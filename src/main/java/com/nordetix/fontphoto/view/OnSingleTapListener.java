/*
 * Callback with no arguments, called by EditImageGestureListener on an EditImageView single tap.
 */
package com.nordetix.fontphoto.view;

public interface OnSingleTapListener {
	public void onSingleTap();
}
