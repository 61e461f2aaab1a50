package com.nordetix.rcfont.widget.watermark;

import android.widget.TextView;

/**
 * A watermark that shows text: its text views, the first one being the sticker's text.
 */
public interface TextWatermarkHost extends WatermarkWrapper {
	TextView[] getTextViews();
}
