/*
 * Adds two-pointer geometry to BaseGestureDetector. Each recorded event updates the vector from
 * pointer 0 to pointer 1 for both the start event and the current one, and subclasses turn those
 * vectors into angles. It also keeps the system's scaled edge slop for an edge-zone check run at
 * gesture start.
 */
package com.nordetix.rcfont.gesture;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public abstract class TwoFingerGestureDetector extends BaseGestureDetector {
	/**
	 * 点之间的初始距离的距离差。
	 */
	protected float startDeltaX, startDeltaY;
	/**
	 * 当前点之间的距离的距离差。
	 */
	protected float currentDeltaX, currentDeltaY;
	/**
	 * 锚点。
	 */
	private float anchorX, anchorY;
	/**
	 * 屏幕峰值。
	 */
	private float maxX, maxY;
	/**
	 * Scaled edge slop in pixels from ViewConfiguration, read once at construction.
	 */
	private final float edgeSlop;

	public TwoFingerGestureDetector(Context context) {
		super(context);
		edgeSlop = ViewConfiguration.get(context).getScaledEdgeSlop();
	}

	@Override
	protected void recordEvent(MotionEvent event) {
		super.recordEvent(event);
		MotionEvent startEvent = this.startEvent;
		anchorX = anchorY = -1;
		// An IllegalArgumentException from these lookups is only printed; the deltas keep whatever
		// was assigned before it.
		try {
			final float x0 = startEvent.getX(0);
			final float y0 = startEvent.getY(0);
			final float x1 = startEvent.getX(1);
			final float y1 = startEvent.getY(1);
			startDeltaX = x1 - x0;
			startDeltaY = y1 - y0;

			final float cx0 = event.getX(0);
			final float cy0 = event.getY(0);
			final float cx1 = event.getX(1);
			final float cy1 = event.getY(1);
			currentDeltaX = cx1 - cx0;
			currentDeltaY = cy1 - cy0;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds the primary pointer's getX minus getRawX to the indexed pointer's x. For example, getX
	 * 100, getRawX 150 and a pointer x of 300 give 250. An index past the pointer count gives 0.
	 */
	protected static float getCorrectedX(MotionEvent event, int index) {
		final float offset = event.getX() - event.getRawX();
		if (index < event.getPointerCount()) {
			return offset + event.getX(index);
		}
		return 0;
	}

	protected static float getCorrectedY(MotionEvent event, int index) {
		final float offset = event.getY() - event.getRawY();
		if (index < event.getPointerCount()) {
			return offset + event.getY(index);
		}
		return 0;
	}

	/**
	 * Edge-zone check; it currently always reports that no pointer is in an edge zone.
	 */
	protected boolean checkEdgeExclusion(MotionEvent event) {
		final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// For example, a display 1080 pixels wide with a slop of 24 gives a maxX of 1056.
		maxX = metrics.widthPixels - edgeSlop;
		maxY = metrics.heightPixels - edgeSlop;
		final float x0 = edgeSlop;
		final float x1 = maxX;
		final float y1 = maxY;
		final float rx0 = event.getRawX();
		final float ry0 = event.getRawY();

		final float rx1 = getCorrectedX(event, 1);
		final float ry1 = getCorrectedY(event, 1);

		return false;
	}

	@Override
	protected abstract void handleStart(int action, MotionEvent event);

	@Override
	protected abstract void handleMove(int action, MotionEvent event);
}
