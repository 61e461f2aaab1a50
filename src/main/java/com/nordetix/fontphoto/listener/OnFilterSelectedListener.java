package com.nordetix.fontphoto.listener;

import android.graphics.Bitmap;

import com.nordetix.filter.opengl.Filter;

public interface OnFilterSelectedListener {
	/**
	 * Source bitmap the caller uses to render filter previews.
	 */
	public Bitmap getFilterPreviewBitmap();

	/**
	 * Call back when a filter is selected
	 * 
	 * @param filter
	 *            the selected filter
	 */
	public void onFilterSelected(Filter filter, boolean touch, int index);
}
