/*
 * Captures the edited image and posts the result to the activity's uiHandler as message 1238. The
 * Bundle also holds the target package name and message id, so EditHandler can share the image on
 * its own thread.
 */
package com.nordetix.fontphoto.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Message;

class EditSharePackageRunnable implements Runnable {
    final EditActivity activity;
    final String packageName;
    final int msgId;

    EditSharePackageRunnable(EditActivity activity, String packageName, int msgId) {
        this.activity = activity;
        this.packageName = packageName;
        this.msgId = msgId;
    }

    @Override
    public void run() {
        // A null Uri is still posted, and EditHandler then shows a toast instead of sharing.
        Uri uri = activity.captureBitmap();
        Message message = new Message();
        message.what = 1238;
        Bundle b = new Bundle();
        b.putString("packageName", packageName);
        b.putParcelable("uri", uri);
        b.putInt("msgId", msgId);
        message.obj = b;
        activity.uiHandler.sendMessage(message);
    }
}
