/*
 * Relays download callbacks to FontPreviewActivity. Progress becomes a percentage on its download
 * button, and a failure resets the lock state, the button and the downloading flag before posting
 * a failure toast through the activity's handler; start and completion do nothing here.
 */
package com.nordetix.rcfont.activity;

import android.util.Log;

class FontDownloadProgressListener implements com.nordetix.layoutlib.util.DownloadListener {
    final FontPreviewActivity activity;

    FontDownloadProgressListener(FontPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        activity.updateLockState(false);
        if (activity.downloadButton != null) {
            activity.downloadButton.setProgress(-1);
        }
        // Clearing the flag lets a later press begin a new download.
        activity.downloading = false;
        activity.handler.post(new ShowDownloadFailedRunnable(this));
    }

    @Override
    public void onProgress(long total, long current) {
        // Integer percentage, for example total 2000 and current 500 give 25; total must be
        // non-zero, since long division by zero throws.
        int percent = (int) (current * 100 / total);
        Log.e("onLoading==", percent + "");
        if (activity.downloadButton != null) {
            activity.downloadButton.setProgress(percent);
        }
    }

    @Override
    public void onComplete() {

    }
}
