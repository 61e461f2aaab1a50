/*
 * Draws a radio button as a centred picture. The constructor takes the drawable given as
 * android:button and clears the standard button; drawableStateChanged keeps the drawable's state
 * in step, and onDraw centres it before the text is drawn.
 */
package com.nordetix.rcfont.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * A radio button that shows its button drawable centred in its bounds, in the button's state
 * (selected, checked, pressed), with its text over it.
 */
public class CenteredRadioImageButton extends RadioButton {
	private Drawable image;

	public CenteredRadioImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The button attribute is read straight from attrs, so the drawable is kept even though
		// the standard button is cleared below.
		TypedArray ta = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.button});
		image = ta.getDrawable(0);
		ta.recycle();
		// With the standard button cleared, the picture is not also drawn at the start edge.
		setButtonDrawable(null);
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		if (image != null) {
			image.setState(getDrawableState());
			invalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (image != null) {
			// Never larger than the view: a 96px image in a 64px view is drawn 64px wide at left
			// 0, and a 32px image starts at (64 - 32) / 2 = 16; a drawable without its own size
			// fills the view.
			int w = image.getIntrinsicWidth() > 0 ? Math.min(image.getIntrinsicWidth(), getWidth()) : getWidth();
			int h = image.getIntrinsicHeight() > 0 ? Math.min(image.getIntrinsicHeight(), getHeight()) : getHeight();
			int left = (getWidth() - w) / 2;
			int top = (getHeight() - h) / 2;
			image.setBounds(left, top, left + w, top + h);
			image.draw(canvas);
		}
		// The text is drawn last, so it stays on top of the picture.
		super.onDraw(canvas);
	}
}
