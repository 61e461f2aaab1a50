/*
 * Shows the download-failed toast on the activity reached through its DownloadCallback;
 * DownloadCallback.onFailure posts it to the activity's handler.
 */
package com.nordetix.layoutlib.activitys;

import android.widget.Toast;

import com.nordetix.layoutlib.R;

class DownloadFailedRunnable implements Runnable {

    /**
     * DownloadCallback
     */
    final DownloadCallback owner;

    DownloadFailedRunnable(DownloadCallback downloadcallback) {
        this.owner = downloadcallback;
    }

    @Override
    public void run() {
        Toast.makeText(owner.activity, owner.activity.getString(R.string.download_failed), Toast.LENGTH_SHORT).show();
    }


}
