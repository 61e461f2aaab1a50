/*
 * Posted runnable that shows the DownloadActivityLayoutLib preview, which the failure paths hide
 * again.
 */
package com.nordetix.layoutlib.activitys;

class DownloadViewRunnable implements Runnable {
    final DownloadActivityLayoutLib activity;

    DownloadViewRunnable(DownloadActivityLayoutLib activitylayoutlib) {
        this.activity = activitylayoutlib;
    }

    @Override
    public void run() {

        activity.setPreviewVisible(true);
    }
}
