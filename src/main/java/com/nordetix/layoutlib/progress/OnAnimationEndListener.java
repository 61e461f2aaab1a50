/*
 * Callback interface invoked once an animation has finished.
 */
package com.nordetix.layoutlib.progress;

public interface OnAnimationEndListener {

	public void onAnimationEnd();

}
