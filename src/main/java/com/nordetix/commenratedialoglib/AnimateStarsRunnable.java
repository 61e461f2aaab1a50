/*
 * Runs the dialog's star animations; ShowDialogRunnable posts it 200 ms after showing the dialog.
 */
package com.nordetix.commenratedialoglib;

class AnimateStarsRunnable implements Runnable {
	final ShowDialogRunnable showRunnable;

	AnimateStarsRunnable(ShowDialogRunnable showRunnable) {
		this.showRunnable = showRunnable;
	}

	@Override
	public void run() {
		showRunnable.dialog.startStarAnimations();
	}
}
