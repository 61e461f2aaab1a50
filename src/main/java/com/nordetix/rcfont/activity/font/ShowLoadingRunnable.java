package com.nordetix.rcfont.activity.font;

/**
 * Switches the activity's loading state on when run.
 */
class ShowLoadingRunnable implements Runnable {

	
	final DownloadFontActivity activity;
	
	ShowLoadingRunnable(DownloadFontActivity activity) {
		this.activity=activity;
	}
	@Override
	public void run() {
		activity.showLoading(true);
	}


}
