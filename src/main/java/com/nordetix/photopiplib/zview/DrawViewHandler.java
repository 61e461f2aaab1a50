/*
 * Main-thread handler for a PhotoDrawView. Messages 0 and 1 are passed on to the optional activity
 * handler, and message 2 publishes the offscreen bitmap for drawing.
 */
package com.nordetix.photopiplib.zview;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class DrawViewHandler extends Handler {
    final PhotoDrawView view;

    DrawViewHandler(PhotoDrawView view) {
        super();
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // acHandler is only set through setAcHandler, so forwarding is skipped until one
                // is given.
                if (view.acHandler != null)
                    view.acHandler.sendEmptyMessage(0);
                break;
            case 1:
                if (view.acHandler != null)
                    view.acHandler.sendEmptyMessage(1);
                break;
            case 2:
                // Takes a separate mutable copy so onDraw shows a stable image while background
                // drawing keeps writing into view.bitmap.
                view.blurredBitmap = view.bitmap.copy(Bitmap.Config.ARGB_8888, true);
                view.invalidate();
                break;
        }
    }
}
