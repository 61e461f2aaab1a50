/*
 * Forwards layoutlib download events to DownloadFontActivity. Progress becomes a whole percentage
 * on the progress button. A failure unlocks, resets the button to -1, clears downloading and posts
 * the failure toast. Start and completion events do nothing here.
 */
package com.nordetix.rcfont.activity.font;

import android.util.Log;

import com.nordetix.layoutlib.util.DownloadListener;

/**
 * Download listener that mirrors progress into the activity's progress button.
 */
class DownloadProgressCallback implements DownloadListener {
	final DownloadFontActivity activity;
	
	DownloadProgressCallback(DownloadFontActivity activity) {
		this.activity=activity;
	}

	@Override
    public void onStart() {
    }

	@Override
    public void onFailure(Throwable error, int errorNum, String errorMsg) {
		activity.updateLockState(false);
		if (activity.progressButton != null)
			activity.progressButton.setProgress(-1);
		activity.downloading=false;
		// Posting to activity.handler runs the toast on that handler's looper thread instead of
		// the thread calling onFailure.
		activity.handler.post(new DownloadFailedToast(this));
    }
	
	@Override
    public void onProgress(long totalSize, long doneSize) {
        // The percentage is truncated: 512 of 2048 bytes gives 51200 / 2048 = 25, and 2047 of 2048
        // gives 99.
        final int n = (int) (doneSize * 100l / totalSize);

        Log.e("onLoading==", n + "");
        if (activity.progressButton != null)
			activity.progressButton.setProgress(n);
    }
	
	@Override
    public void onComplete() {
    }

}
