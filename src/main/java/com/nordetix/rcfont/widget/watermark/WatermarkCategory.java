/*
 * Defines three watermark kinds with codes 11, 12 and 13, and -1 for both size hints. Each
 * constant also holds an enabled flag and a label resource. The constructor delegates to
 * configure, which can overwrite all of these values at runtime.
 */
package com.nordetix.rcfont.widget.watermark;

import com.nordetix.rcfont.R;

public enum WatermarkCategory {
	EDIT(true, 11, -1, -1, R.string.app_name), STICKER(true, 12, -1, -1, R.string.app_name), TEXT(
			true, 13, -1, -1, R.string.app_name);

	private boolean enabled = false;

	private int code;
	private int widthHint;
	private int heightHint;
	private int labelRes;

	WatermarkCategory(boolean enabled, int code, int widthHint,
			int heightHint, int labelRes) {
		configure(enabled, code, widthHint, heightHint, labelRes);
	}

	/**
	 * Enum constants are shared, so a call here changes the values that every user of that
	 * constant sees.
	 */
	public void configure(boolean enabled, int code, int widthHint,
			int heightHint, int labelRes) {
		this.enabled = enabled;
		this.code = code;
		this.widthHint = widthHint;
		this.heightHint = heightHint;
		this.labelRes = labelRes;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public int getCode() {
		return code;
	}
}
