package com.nordetix.rcfont.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.io.File;

/**
 * The editor's messages, on the main thread. 4: the template background is decoded (obj, or read
 * again from imagePath when obj is missing) and the watermarks are built on it. 5: it could not be
 * read. 1: a snapshot or its file could not be made. 2: the snapshot is saved (obj is the file).
 */
class MainHandler extends Handler {
    final EditActivity activity;

    MainHandler(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 4:
                if (msg.obj instanceof Bitmap) {
                    activity.sourceBitmap = (Bitmap) msg.obj;
                } else {
                    activity.ensureBitmap();
                }
                activity.showWatermarks();
                activity.hideProgress();
                break;
            case 5:
            case 1:
                activity.showOperationFail();
                break;
            case 2:
                File saved = (File) msg.obj;
                activity.onSaveResult(1, saved);
                activity.notifyImageSaved(saved, false);
                activity.hideProgress();
                break;
            default:
                break;
        }
    }
}
