/*
 * Keeps a bounded list of edit items with a cursor. A push drops any entries past the cursor,
 * appends the item and advances the cursor, then evicts the oldest items beyond the capacity.
 */
package com.nordetix.rcfont.widget.watermark;

import java.util.LinkedList;

final class EditHistory {

	final WatermarkController mmOwner;

	private int mmPosition;
	private int mmCapacity;

	private final LinkedList<EditItem> mmHistory;

	EditHistory(WatermarkController owner) {
		mmOwner = owner;
		mmPosition = 0;
		mmCapacity = 12;
		mmHistory = new LinkedList<EditItem>();
	}

	final void clear() {
		mmPosition = 0;
		mmHistory.clear();
	}

	final void push(EditItem item) {
		while (mmHistory.size() > mmPosition) {
			mmHistory.removeLast();
		}
		mmHistory.add(item);
		mmPosition++;

		// A negative capacity turns eviction off. With capacity 12, a 13th push removes the first
		// item and moves the cursor from 13 back to 12.
		if (mmCapacity >= 0) {
			trim();
		}
	}

	private void trim() {
		while (mmHistory.size() > mmCapacity) {
			mmHistory.removeFirst();
			mmPosition--;
		}
		if (mmPosition < 0)
			mmPosition = 0;
	}

	@Override
	public String toString() {
		return "EditHistory [mmPosition=" + mmPosition + ", mmHistory(" + mmHistory.size() + ")=" + mmHistory + "]";
	}

}
