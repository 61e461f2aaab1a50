package com.nordetix.rcfont.activity.font;

/**
 * Shows the activity's preview layout and hides its progress button when run.
 */
class ShowLoadingRunnable implements Runnable {

	
	final DownloadFontActivity activity;
	
	ShowLoadingRunnable(DownloadFontActivity activity) {
		this.activity=activity;
	}
	@Override
	public void run() {
		activity.updateLockState(true);
	}


}
