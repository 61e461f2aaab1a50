/*
 * Shows the download-failed toast on the activity of FontDownloadProgressListener, whose onFailure
 * posts this runnable through that activity's handler.
 */
package com.nordetix.rcfont.activity;

import android.widget.Toast;

import com.nordetix.layoutlib.R;

class ShowDownloadFailedRunnable implements Runnable {
    final FontDownloadProgressListener owner;

    ShowDownloadFailedRunnable(FontDownloadProgressListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Toast.makeText(owner.activity, owner.activity.getString(R.string.download_failed),
                Toast.LENGTH_SHORT).show();
    }
}
