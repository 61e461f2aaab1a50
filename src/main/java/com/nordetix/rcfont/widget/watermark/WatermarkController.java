/*
 * Creates the history and the recorder that pushes into it; while the package-visible locked flag
 * is set, the recorder records nothing.
 */
package com.nordetix.rcfont.widget.watermark;

public class WatermarkController {

	boolean locked = false;

	private WatermarkListener recorder;
	EditHistory history;

	public WatermarkController(WatermarkParent parent) {
		recorder = new HistoryRecorder(this);
		history = new EditHistory(this);
	}

	public void clearHistory() {
		 history.clear();
	}
}
