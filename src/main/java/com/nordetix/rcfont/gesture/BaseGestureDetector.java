/*
 * Base for touch gesture detectors. onTouchEvent masks the action and sends it to handleStart
 * until a subclass sets inProgress, then to handleMove. recordEvent keeps copies of the start and
 * latest events along with the time and pressure deltas between them. reset recycles both copies
 * and ends the gesture.
 */
package com.nordetix.rcfont.gesture;

import android.content.Context;
import android.view.MotionEvent;

public abstract class BaseGestureDetector {
	protected final Context context;
	/**
	 * 手势是否正在进行。
	 */
	protected boolean inProgress;
	/**
	 * 起始事件。
	 */
	protected MotionEvent startEvent;
	/**
	 * 当前事件。
	 */
	protected MotionEvent currentEvent;
	/**
	 * 当前压力
	 */
	protected float currentPressure;
	/**
	 * 启动压力。
	 */
	protected float startPressure;
	/**
	 * 时间变化量。
	 */
	protected long timeDelta;

	public BaseGestureDetector(Context context) {
		this.context = context;
	}

	public boolean onTouchEvent(MotionEvent event) {
		final int action = event.getAction() & MotionEvent.ACTION_MASK;
		if (!inProgress) {
			handleStart(action, event);
		} else {
			handleMove(action, event);
		}
		// Always reports the event as consumed, whatever the subclass did.
		return true;
	}

	/**
	 * Requires startEvent to be set first. For example, a start at 1000 ms and this event at 1040
	 * ms give a timeDelta of 40.
	 */
	protected void recordEvent(MotionEvent event) {
		// recycle event
		MotionEvent startEvent = this.startEvent;
		if (currentEvent != null) {
			currentEvent.recycle();
			currentEvent = null;
		}
		currentEvent = MotionEvent.obtain(event);
		timeDelta = event.getEventTime() - startEvent.getEventTime();

		final int index = event.getActionIndex();
		currentPressure = event.getPressure(index);
		startPressure = startEvent.getPressure(startEvent.getActionIndex());
	}

	protected void reset() {
		if (startEvent != null) {
			startEvent.recycle();
			startEvent = null;
		}
		if (currentEvent != null) {
			currentEvent.recycle();
			currentEvent = null;
		}
		inProgress = false;
	}

	protected abstract void handleStart(int action, MotionEvent event);

	protected abstract void handleMove(int action, MotionEvent event);
}
