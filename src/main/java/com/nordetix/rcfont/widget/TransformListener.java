/*
 * Callbacks for a target's translation while it moves, once finished, and on release.
 */
package com.nordetix.rcfont.widget;

public interface TransformListener {
	void onTransforming(int targetId, float tranX, float tranY);
	void onTransformed(int targetId, float tranX, float tranY);
	void onTargetReleased();
}
