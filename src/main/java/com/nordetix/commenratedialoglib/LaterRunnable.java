/*
 * Hides the AlertDialog, then resets the counter through the application context: enableDialog for
 * the main prefs, resetShareTime otherwise.
 */
package com.nordetix.commenratedialoglib;

class LaterRunnable implements Runnable {
	final LaterClickListener listener;

	LaterRunnable(LaterClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.dialog.dialog.dismiss();
		if (listener.useMainPrefs) {
			CommentPrefs.enableDialog(listener.context
					.getApplicationContext());
		} else {
			CommentPrefs.resetShareTime(listener.context
					.getApplicationContext());
		}
	}
}
