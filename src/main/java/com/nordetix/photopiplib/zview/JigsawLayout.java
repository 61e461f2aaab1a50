/*
 * CenterLayout whose children are scaled uniformly after centring so that each one fits inside the
 * layout. The scale keeps a child's aspect ratio and can enlarge a small child as well as shrink a
 * large one.
 */
package com.nordetix.photopiplib.zview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class JigsawLayout extends CenterLayout {

	public JigsawLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public JigsawLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public JigsawLayout(Context context) {
		super(context);
	}

	@Override
	protected void onLayout(boolean changed, int x1, int y1, int x2, int y2) {
		// Centring runs first; the scale is then applied around each child's pivot, which by
		// default is its centre, so the child stays centred.
		super.onLayout(changed, x1, y1, x2, y2);
		int count = getChildCount();
		if (count > 0) {
			int width = getMeasuredWidth();
			int height = getMeasuredHeight();

			for (int i = 0; i < count; i++) {
				View child = getChildAt(i);
				scaleChild(child, width, height);
			}
		}
	}

	private void scaleChild(View child, int width, int height) {
		// A zero-sized child is left unscaled, which also avoids dividing by zero.
		if (child.getMeasuredWidth() == 0 || child.getMeasuredHeight() == 0) {
			return;
		}
		// In a 600x400 layout a 300x400 child gets min(2.0, 1.0) = 1.0, so the tighter axis sets
		// the scale.
		float scale = Math.min((1f * width) / child.getMeasuredWidth(), (1f * height) / child.getMeasuredHeight());
		child.setScaleX(scale);
		child.setScaleY(scale);
	}
}
