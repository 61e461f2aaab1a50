package com.nordetix.rcfont.widget.watermark;

import android.content.Context;
import android.view.View;

/**
 * The editor's base layer, under the stickers and texts: the template's picture as it is, with no
 * frame or icons.
 */
public class WatermarkLayer extends ViewGroupWatermarkWrapper {

	public WatermarkLayer(Context context) {
		super(context);
	}

	public void attachContent(View view) {
		addView(view);
	}
}
