package com.nordetix.rcfont.widget;

/**
 * Listener called when the bounds change.
 */
public interface BoundsListener {

	/**
	 * Called when the bounds change.
	 */
	public void onBoundsChanged(int top, int left, int bottom, int right);
}
