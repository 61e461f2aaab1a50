/*
 * Shows the AlertDialog at once, then posts AnimateStarsRunnable so the star bounce starts 200 ms
 * later.
 */
package com.nordetix.commenratedialoglib;

class ShowDialogRunnable implements Runnable {
	final CommentRateDialog dialog;

	ShowDialogRunnable(CommentRateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.dialog.show();
		dialog.handler.postDelayed(new AnimateStarsRunnable(this), 200);
	}
}
