/*
 * No-op RotateListener that lets every gesture begin and never rebases its start event, so angles
 * stay cumulative from the gesture start.
 */
package com.nordetix.rcfont.gesture;

public class SimpleRotateListener implements RotateListener {
	@Override
	public boolean onRotate(RotateGestureDetector detector) {
		return false;
	}

	@Override
	public boolean onRotateBegin(RotateGestureDetector detector) {
		return true;
	}

	@Override
	public void onRotateEnd(RotateGestureDetector detector) {

	}
}
