package com.nordetix.rcfont.activity;

import android.graphics.Bitmap;
import android.os.Message;

import com.nordetix.rcfont.FontDirs;
import com.nordetix.rcfont.helper.BitmapSaver;

import java.io.File;

/**
 * Writes the editor's snapshot as a JPEG named by the current millis into FontDirs.saveDir, then
 * tells the editor's handler: 2 with the file, or 1 when it could not be written.
 */
class BitmapSaveThread extends Thread {
    final EditActivity activity;
    final Bitmap bitmap;
    final boolean share;

    BitmapSaveThread(EditActivity activity, Bitmap bitmap, boolean share) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.share = share;
    }

    @Override
    public void run() {
        File file = new File(FontDirs.saveDir, System.currentTimeMillis() + ".jpg");
        Message message = activity.handler.obtainMessage();
        if (BitmapSaver.saveBitmap(bitmap, file)) {
            message.what = 2;
            message.obj = file;
        } else {
            message.what = 1;
        }
        activity.handler.sendMessage(message);
    }
}
