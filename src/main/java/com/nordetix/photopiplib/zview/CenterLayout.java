/*
 * ViewGroup that measures each child against its own measured size and places every child centred
 * within its bounds. onMeasure sizes the children first, then onLayout centres each one using
 * those measured sizes.
 */
package com.nordetix.photopiplib.zview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class CenterLayout extends ViewGroup {

	public CenterLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CenterLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CenterLayout(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Sets this view's own size from the incoming specs; the children are then measured
		// against that size.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int count = getChildCount();
		if (count > 0) {
			for (int i = 0; i < count; i++) {
				View child = getChildAt(i);
				measureChild(child);
			}
		}
	}

	private void measureChild(View child) {
		LayoutParams lp = child.getLayoutParams();
		// A child without layout params is skipped and keeps whatever size it last measured, which
		// may be zero.
		if (lp != null) {
			int width = lp.width;
			int height = lp.height;
			width = makeChildSpec(width, getMeasuredWidth());
			height = makeChildSpec(height, getMeasuredHeight());
			child.measure(width, height);
		}
	}

	/**
	 * @param srcSize source size
	 * @param limit limit
	 * @return specific mode for view measure
	 */
	private int makeChildSpec(int srcSize, int limit) {
		// Maps a layout param to a child spec: with a 500px limit, WRAP_CONTENT gives AT_MOST 500,
		// MATCH_PARENT gives EXACTLY 500, and 200 gives EXACTLY 200. Any other value, such as 0,
		// falls to UNSPECIFIED.
		if (srcSize == LayoutParams.WRAP_CONTENT) {
			return MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST);
		} else if (srcSize == LayoutParams.MATCH_PARENT) {
			return MeasureSpec.makeMeasureSpec(limit, MeasureSpec.EXACTLY);
		} else if (srcSize > 0) {
			return MeasureSpec.makeMeasureSpec(srcSize, MeasureSpec.EXACTLY);
		} else {
			return MeasureSpec.makeMeasureSpec(limit, MeasureSpec.UNSPECIFIED);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();
		if (count > 0) {
			for (int i = 0; i < count; i++) {
				View child = getChildAt(i);
				layoutChild(child);
			}
		}
	}

	private void layoutChild(View child) {
		int parentWidth = getMeasuredWidth();
		int parentHeight = getMeasuredHeight();
		int childWidth = child.getMeasuredWidth();
		int childHeight = child.getMeasuredHeight();
		// A 300px child in a 500px parent gets left 100 and right 400. A child wider than the
		// parent gets a negative left, so it overflows evenly on both sides, and an odd difference
		// is truncated toward zero.
		int left = (parentWidth - childWidth) / 2;
		int top = (parentHeight - childHeight) / 2;
		int right = left + childWidth;
		int bottom = top + childHeight;
		child.layout(left, top, right, bottom);
	}

}
