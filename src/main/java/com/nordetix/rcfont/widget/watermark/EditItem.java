/*
 * Records one watermark edit as its list positions before and after, plus the wrapper states
 * before and after; the shorter constructor uses one index for both positions.
 */
package com.nordetix.rcfont.widget.watermark;

final class EditItem {

	final WatermarkController mmOwner;

	private int beforeIndex = -1;
	private int index = -1;
	private WatermarkWrapper before;
	private WatermarkWrapper after;

	public EditItem(WatermarkController owner, int beforeIndex, int index, WatermarkWrapper before,
			WatermarkWrapper after) {
		mmOwner = owner;
		this.beforeIndex = beforeIndex;
		this.index = index;
		this.before = before;
		this.after = after;
	}

	public EditItem(WatermarkController owner, int index, WatermarkWrapper before, WatermarkWrapper after) {
		this(owner, index, index, before, after);
	}

	@Override
	public String toString() {
		// Wrappers are printed only as hash codes, or as null when absent.
		return "EditItem{" + "mmBeforeIndex=" + beforeIndex + ", mmIndex=" + index + ", mmBefore="
				+ (before == null ? "null" : before.hashCode()) + ", mmAfter="
				+ (after == null ? "null" : after.hashCode()) + '}';
	}
}
