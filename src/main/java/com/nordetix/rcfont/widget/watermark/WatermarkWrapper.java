/*
 * Exposes a placed watermark's Android views and metadata, plus one setter that shows or hides its
 * decoration views.
 */
package com.nordetix.rcfont.widget.watermark;

import android.graphics.Rect;
import android.view.View;

public interface WatermarkWrapper {

	View getWrapperView();

	View getEditView();
	
	View getDeleteView();
	View getRotateView();
	void setDecorViewVisible(boolean visible);

	WatermarkCategory getCategoryId();

	int getWatermarkId();

	boolean isEditable();

	float getInitX();

	float getInitY();
	
	Rect getLineBound();

}
