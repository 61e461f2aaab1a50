/*
 * Pairs each snapshot callback with the next change callback to build one edit item, which it
 * pushes onto the owner's history; both callbacks are ignored while the owner is locked.
 */
package com.nordetix.rcfont.widget.watermark;

class HistoryRecorder implements WatermarkListener {

	final WatermarkController mmOwner;

	HistoryRecorder(WatermarkController owner) {
		mmOwner = owner;
	}

	private WatermarkWrapper beforeView;
	private WatermarkWrapper afterView;

	@Override
	public void onSnapshot(WatermarkWrapper watermark) {
		if (!mmOwner.locked) {
			beforeView = watermark;
		}
	}

	@Override
	public void onChange(WatermarkWrapper watermark, int index) {
		if (!mmOwner.locked) {
			afterView = watermark;
			EditItem item = new EditItem(mmOwner, index, beforeView, afterView);
			mmOwner.history.push(item);
		}
	}
}
