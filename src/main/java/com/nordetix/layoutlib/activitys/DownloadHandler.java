/*
 * Handles download result messages for DownloadActivityLayoutLib by their what code. Each handled
 * code clears the downloading flag, and other codes do nothing.
 */
package com.nordetix.layoutlib.activitys;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.nordetix.layoutlib.R;

class DownloadHandler extends Handler {

    /**
     * DownloadActivityLayoutLib
     */
    final DownloadActivityLayoutLib activity;

    DownloadHandler(DownloadActivityLayoutLib activitylayoutlib) {
        this.activity = activitylayoutlib;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // This code also schedules the next download check, broadcasts a refresh and shows a
        // success toast.
        if (message.what == 0x1111) {
            activity.downloading = false;
            activity.scheduleDownloadCheck();
            activity.sendBroadcast(new Intent("download_reflesh_action"));
            Toast.makeText(activity, activity.getString(R.string.download_success), Toast.LENGTH_SHORT).show();
        } else if (message.what == 0x1112) {
            activity.setPreviewVisible(false);
            if (activity.downloadButton != null) {
                activity.downloadButton.setProgress(-1);
            }
            activity.downloading = false;
        } else if (message.what == 0x1113) {
            activity.downloading = false;
        }


    }


}
