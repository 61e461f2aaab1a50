/*
 * Single-method callback with no arguments and no result, used to signal completion.
 */
package com.nordetix.nocrop.widget;

public interface OnCompleteListener {
	
	public void onComplete();
}
