/*
 * Lays out its children in the largest area with the current LayoutRatio that fits in the view,
 * centered in the view. onMeasure and onLayout both derive that area with computeSize. Children
 * that isAdjustableChild rejects are measured and placed at exactly that size, and the others go
 * to hooks that do nothing here. setLayoutRatio changes the ratio and forces a new measure and
 * layout pass at the current size.
 */
package com.nordetix.nocrop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.nordetix.nocrop.bean.LayoutRatio;

public class WatermarkLayout extends ViewGroup {

	private LayoutRatio layoutRatio = LayoutRatio.RATIO_3_4;

	public WatermarkLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupView();
	}

	private void setupView() {
		setWillNotDraw(false);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The layout's own measured size stays as View's default for the given specs; only the
		// children get the ratio-fitted size.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final int count = getChildCount();
		int[] size = computeSize(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
		int width = size[0];
		int height = size[1];
		if (count > 0) {
			for (int index = 0; index < count; index++) {
				final View child = getChildAt(index);
				if (!isAdjustableChild(child)) {
					child.measure(MeasureSpec.makeMeasureSpec(size[0], MeasureSpec.EXACTLY),
							MeasureSpec.makeMeasureSpec(size[1], MeasureSpec.EXACTLY));
				} else {
					onMeasureChild(child, widthMeasureSpec, heightMeasureSpec);
				}
			}
		}

	}

	/**
	 * Returns false here, so every child is sized to the fitted area unless a subclass overrides
	 * it.
	 */
	protected boolean isAdjustableChild(View child) {
		return false;
	}

	protected void onAdjustChild(View child, int newWidth, int newHeight) {
	}

	protected void onMeasureChild(View child, int widthMeasureSpec, int heightMeasureSpec) {
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int[] size = computeSize(getMeasuredWidth(), getMeasuredHeight());
		layoutChildren(size);
	}

	/**
	 * Centers every child in an area of the given size.
	 */
	protected void layoutChildren(int[] size) {
		final int w = getMeasuredWidth();
		final int h = getMeasuredHeight();

		// A 1080x1920 view with a 1080x1440 area gives left 0 and top 240.
		final int left = (w - size[0]) / 2, top = (h - size[1]) / 2;

		final int count = getChildCount();
		for (int index = 0; index < count; index++) {
			final View child = getChildAt(index);
			if (!isAdjustableChild(child)) {
				child.layout(left, top, left + size[0], top + size[1]);
			} else {
				onAdjustChild(child, size[0], size[1]);
			}
		}
	}

	/**
	 * Null or the same ratio is ignored, so no extra layout pass runs.
	 */
	public void setLayoutRatio(LayoutRatio layoutRatio) {
		if (layoutRatio != null && layoutRatio != this.layoutRatio) {
			this.layoutRatio = layoutRatio;
			refreshLayout();
		}
	}

	public LayoutRatio getLayoutRatio() {
		return layoutRatio;
	}

	/**
	 * Children implementing OnCompleteListener are told first, then the view is remeasured at its
	 * current width and height and laid out again.
	 */
	private void refreshLayout() {
		int widthSpec = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
		int heightSpec = MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY);
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child instanceof OnCompleteListener) {
				((OnCompleteListener) child).onComplete();
			}
		}
		measure(widthSpec, heightSpec);
		requestLayout();
	}

	/**
	 * Largest size with the current ratio that fits into the available area.
	 */
	protected int[] computeSize(int availableWidth, int availableHeight) {
		final float ratio = layoutRatio.ratioValue();
		int destWidth = 0, destHeight = 0;
		// The ratio is width over height; with 0.75 and 1080x1920 available, 0.75 > 0.5625, so the
		// width stays 1080 and the height becomes 1440.
		if (ratio > (float) availableWidth / availableHeight) {
			destWidth = availableWidth + 0;
			destHeight = Math.round(destWidth / ratio);
		} else {
			// A height of 0 makes the quotient above infinite or NaN, so this branch runs and
			// returns 0x0.
			destHeight = availableHeight + 0;
			destWidth = Math.round(destHeight * ratio);
		}
		return new int[]{destWidth, destHeight};
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
}
