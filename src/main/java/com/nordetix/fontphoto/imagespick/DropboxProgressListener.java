package com.nordetix.fontphoto.imagespick;

import android.util.Log;

class DropboxProgressListener extends com.dropbox.client2.j {

    final DropboxTask task;

    DropboxProgressListener(DropboxTask task) {
        this.task = task;
    }

    /**
     * Forwards each progress callback to the task; total is only logged.
     */
    @Override
    public void a(long progress, long total) {
        Log.e("......" + progress, "....." + total);
        task.publishProgress((Long) progress);
    }
}
