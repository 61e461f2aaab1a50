/*
 * Relays Dropbox transfer progress to an ImageDownloadTask by logging each update and passing the
 * transferred byte count to its publishProgress.
 */
package com.nordetix.fontphoto.imagespick;

import android.util.Log;

import com.dropbox.client2.ProgressListener;

class DropboxProgressListener extends ProgressListener {

    final ImageDownloadTask task;

    DropboxProgressListener(ImageDownloadTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(long progress, long total) {
        Log.e("......" + progress, "....." + total);
        task.publishProgress((Long) progress);
    }
}
