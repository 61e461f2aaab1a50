/*
 * Captures the edited image and posts the resulting Uri, possibly null, to uiHandler as message
 * 1237. EditHandler then hides the overlays and shows a toast for the outcome.
 */
package com.nordetix.fontphoto.activity;

import android.net.Uri;
import android.os.Message;

class EditUriRunnable implements Runnable {
    final EditActivity activity;

    EditUriRunnable(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Uri uri = activity.captureBitmap();
        Message message = new Message();
        message.what = 1237;
        message.obj = uri;
        activity.uiHandler.sendMessage(message);
    }
}
