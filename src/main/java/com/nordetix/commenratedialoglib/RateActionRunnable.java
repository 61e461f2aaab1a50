/*
 * Hides the dialog and opens the store page for the app's own package. Only after openMarket
 * returns does it write prefs: disableDialog for the main prefs, markShared otherwise.
 */
package com.nordetix.commenratedialoglib;

class RateActionRunnable implements Runnable {
	final RateButtonListener listener;

	RateActionRunnable(RateButtonListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.dialog.dialog.dismiss();
		CommentRateDialog.openMarket(listener.context,
				listener.context.getPackageName());
		if (listener.useMainPrefs) {
			CommentPrefs.disableDialog(listener.context.getApplicationContext());
		} else {
			CommentPrefs.markShared(listener.context.getApplicationContext());
		}
	}
}
