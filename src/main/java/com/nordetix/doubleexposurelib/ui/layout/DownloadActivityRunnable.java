/*
 * Deferred action that shows the DownloadDpActivity preview by calling setPreviewVisible(true)
 * when run.
 */
package com.nordetix.doubleexposurelib.ui.layout;

class DownloadActivityRunnable implements Runnable {
    final DownloadDpActivity activity;

    DownloadActivityRunnable(DownloadDpActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.setPreviewVisible(true);
    }
}
