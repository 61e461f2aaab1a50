/*
 * Two callbacks: a snapshot of a wrapper, then a change with its index.
 */
package com.nordetix.rcfont.widget.watermark;

public interface WatermarkListener {
	void onSnapshot(WatermarkWrapper view);

	void onChange(WatermarkWrapper view, int index);
}
