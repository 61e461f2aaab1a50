/*
 * Handles download-result messages for DownloadDpActivity by switching on the message code. Each
 * of the three handled codes clears the activity's downloading flag, and any other code is
 * ignored.
 */
package com.nordetix.doubleexposurelib.ui.layout;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.nordetix.layoutlib.R;

class DownloadHandler extends Handler {
    final DownloadDpActivity activity;

    DownloadHandler(DownloadDpActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Code 4369 schedules the activity's delayed task and broadcasts download_reflesh_action,
        // which DpDownloadFragment turns into a list reload. It then toasts success.
        if(message.what == 4369) {
            this.activity.downloading = false;
            this.activity.scheduleDelayedTask();
            this.activity.sendBroadcast(new Intent("download_reflesh_action"));
            Toast.makeText(this.activity, this.activity.getString(R.string.download_success), Toast.LENGTH_SHORT).show();
        } else if(message.what == 4370) {
            // Code 4370 applies the same reset as DownloadProgressCallback.onFailure, but shows no
            // toast.
            this.activity.setPreviewVisible(false);
            if(this.activity.downloadButton != null) {
                this.activity.downloadButton.setProgress(-1);
            }

            this.activity.downloading = false;
        } else if(message.what == 4371) {
            this.activity.downloading = false;
        }

    }
}
