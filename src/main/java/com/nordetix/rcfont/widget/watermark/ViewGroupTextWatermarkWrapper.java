/*
 * Collects the text views of a watermark whose content is a view group, in child order, and sets
 * the text of the first one.
 */
package com.nordetix.rcfont.widget.watermark;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A text watermark: its content is a layout of text views.
 */
public class ViewGroupTextWatermarkWrapper extends ViewGroupWatermarkWrapper implements TextWatermarkHost {

	public ViewGroupTextWatermarkWrapper(Context context) {
		super(context);
	}

	@Override
	public TextView[] getTextViews() {
		ArrayList<TextView> textViews = new ArrayList<TextView>();
		View content = getContentView();
		// Only direct children count; deeper text views, or content that is not a group, give an
		// empty array.
		if (content instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) content).getChildCount(); i++) {
				View child = ((ViewGroup) content).getChildAt(i);
				if (child instanceof TextView) {
					textViews.add((TextView) child);
				}
			}
		}
		return textViews.toArray(new TextView[textViews.size()]);
	}

	public void setText(String text) {
		// Needs at least one direct text child; with none, indexing the empty array throws.
		getTextViews()[0].setText(text);
	}
}
