/*
 * Host callbacks for EditStyleFragment's edit-text, alignment and color buttons.
 */
package com.nordetix.rcfont.fragment;

public interface StyleListener {
	void onEditTextClick();
	void onGravityClick();
	void onColorClick();
}
