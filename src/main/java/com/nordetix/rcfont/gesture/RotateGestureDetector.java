/*
 * Detects a two-finger rotation. A second pointer going down starts the gesture if the listener's
 * onRotateBegin agrees, moves report onRotate, and lifting a pointer or a cancel ends it. The
 * angle is measured between the pointer 0 to pointer 1 vector of the start event and that of the
 * latest event.
 */
package com.nordetix.rcfont.gesture;

import android.content.Context;
import android.view.MotionEvent;

public class RotateGestureDetector extends TwoFingerGestureDetector {
	private final RotateListener listener;
	private boolean rotating;

	public RotateGestureDetector(Context context, RotateListener listener) {
		super(context);
		this.listener = listener;
	}

	@Override
	protected void handleStart(int action, MotionEvent event) {
		switch (action) {
		case MotionEvent.ACTION_POINTER_DOWN:
			// At least the second finger is on screen now
			reset();
			// The start and current events are the same here, so getRotationDegrees begins at 0.
			startEvent = MotionEvent.obtain(event);
			timeDelta = 0;
			recordEvent(event);
			rotating = checkEdgeExclusion(event);
			if (!rotating) {
				inProgress = listener.onRotateBegin(this);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (rotating) {
				rotating = checkEdgeExclusion(event);
				if (!rotating) {
					inProgress = listener.onRotateBegin(this);
				}
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			if (!rotating) {

			}
			break;
		}
	}

	@Override
	protected void handleMove(int action, MotionEvent event) {
		switch (action) {
		case MotionEvent.ACTION_MOVE:
			recordEvent(event);
			// Pressure ratio gate: for example, 0.5 now against 0.6 at the start gives 0.83 and
			// passes. When onRotate also returns true, the start moves to this event, so later
			// angles are relative to it.
			final boolean updatePrevious = (currentPressure / startPressure) > .67f;
			if (updatePrevious && listener.onRotate(this)) {
				startEvent.recycle();
				startEvent = MotionEvent.obtain(event);
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			recordEvent(event);
			if (!rotating) {
				listener.onRotateEnd(this);
			}
			reset();
			break;
		case MotionEvent.ACTION_CANCEL:
			if (!rotating) {
				listener.onRotateEnd(this);
			}
			reset();
			break;
		}
	}

	@Override
	protected void reset() {
		super.reset();
		rotating = false;
	}

	public float getRotationDegrees() {
		// For example, a start vector of (100, 0) and a current vector of (0, 100) give 0 - 90 =
		// -90 degrees.
		final double angle = Math.atan2(startDeltaY, startDeltaX) - Math.atan2(currentDeltaY, currentDeltaX);
		return (float) (angle * 180 / Math.PI);
	}
}
