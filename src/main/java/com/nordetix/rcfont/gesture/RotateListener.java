/*
 * RotateGestureDetector callbacks: onRotateBegin's result starts the gesture, and true from
 * onRotate rebases the start event.
 */
package com.nordetix.rcfont.gesture;

public interface RotateListener {
	public boolean onRotate(RotateGestureDetector detector);

	public boolean onRotateBegin(RotateGestureDetector detector);

	public void onRotateEnd(RotateGestureDetector detector);
}
