/*
 * Receives the Gravity constant chosen in GravityFragment: LEFT, CENTER or RIGHT.
 */
package com.nordetix.rcfont.fragment;

public interface GravityListener {
	void onGravitySelected(int gravity);
}
