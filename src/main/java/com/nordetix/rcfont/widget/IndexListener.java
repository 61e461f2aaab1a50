package com.nordetix.rcfont.widget;

/**
 * Listener to change index callback
 */
public interface IndexListener {

	/**
	 * Called whenever the  index changes
	 */
	public void onIndexChanged(int index);
}
