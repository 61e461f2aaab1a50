/*
 * Reports download progress and failure back to DownloadActivityLayoutLib, driving its download
 * button and its downloading flag; start and complete need no work here.
 */
package com.nordetix.layoutlib.activitys;

import android.util.Log;

import com.nordetix.layoutlib.util.DownloadListener;

class DownloadCallback implements DownloadListener {
    final DownloadActivityLayoutLib activity;

    DownloadCallback(DownloadActivityLayoutLib activitylayoutlib) {
        this.activity = activitylayoutlib;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(long total, long current) {
        // Percent of bytes received: 50 of 200 gives 25. total must be above zero, or the long
        // division throws.
        int p = (int) (current * 100 / total);
        Log.e("onLoading==", p + "");
        if (activity.downloadButton != null) {
            activity.downloadButton.setProgress(p);
        }
    }

    @Override
    public void onFailure(Throwable error, int statusCode, String msg) {

        /**
         * 当下载失败的时候需要显示进度条为-1
         */
        activity.setPreviewVisible(false);
        if (activity.downloadButton != null) {
            activity.downloadButton.setProgress(-1);
        }
        activity.downloading = false;
        // The failure toast is posted through the activity's handler instead of shown here.
        activity.handler.post(new DownloadFailedRunnable(this));
    }

    @Override
    public void onComplete() {

    }
}
