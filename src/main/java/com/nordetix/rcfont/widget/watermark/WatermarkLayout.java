package com.nordetix.rcfont.widget.watermark;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.nordetix.rcfont.model.ScaleHelper;

/**
 * Lays its children out, centred, in the largest area of its ratio (the ScaleHelper's scale, width
 * over height; square until one is set) that fits it. Subclasses change that area through
 * computeLayoutSize, which runs before the children are measured.
 */
public class WatermarkLayout extends ViewGroup {
	private ScaleHelper layoutRatio;

	public WatermarkLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		layoutRatio = new ScaleHelper(context, 1, 1);
		setWillNotDraw(false);
	}

	public ScaleHelper getLayoutRatio() {
		return layoutRatio;
	}

	public void setLayoutRatio(ScaleHelper layoutRatio) {
		if (layoutRatio != null) {
			this.layoutRatio = layoutRatio;
			requestLayout();
		}
	}

	/**
	 * The largest width and height of the ratio that fit: a square in 1080x1920 is 1080x1080.
	 */
	protected int[] computeLayoutSize(int availableWidth, int availableHeight) {
		float ratio = layoutRatio.getScale();
		if (availableHeight == 0 || ratio > (float) availableWidth / availableHeight) {
			return new int[] {availableWidth, Math.round(availableWidth / ratio)};
		}
		return new int[] {Math.round(availableHeight * ratio), availableHeight};
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int[] size = computeLayoutSize(getMeasuredWidth(), getMeasuredHeight());
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(size[0], MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(size[1], MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int left = (getMeasuredWidth() - child.getMeasuredWidth()) / 2;
			int top = (getMeasuredHeight() - child.getMeasuredHeight()) / 2;
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
		}
	}
}
