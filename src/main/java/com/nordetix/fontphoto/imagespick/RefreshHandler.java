/*
 * Redraws the Dropbox list whenever any message arrives, letting background ThumbnailLoader
 * threads trigger notifyDataSetChanged on the handler's thread.
 */
package com.nordetix.fontphoto.imagespick;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {

    final DropboxImageAdapter adapter;

    RefreshHandler(DropboxImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        adapter.notifyDataSetChanged();
    }
}
