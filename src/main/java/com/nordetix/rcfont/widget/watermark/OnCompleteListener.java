/*
 * Declares a single no-argument callback method for implementors.
 */
package com.nordetix.rcfont.widget.watermark;

public interface OnCompleteListener {
	void onComplete();
}
