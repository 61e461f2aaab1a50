/*
 * Handles the two outcomes of a font list fetch for FontDownLoadActivity as Handler messages. Code
 * 10001 rebuilds the displayed list and stops refreshing, while 10002 only stops refreshing and
 * shows the local fonts.
 */
package com.nordetix.rcfont.activity;

import android.os.Handler;
import android.os.Message;

class FontDownloadHandler extends Handler {
    final FontDownLoadActivity activity;

    FontDownloadHandler(FontDownLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 10001) {
            activity.showLocalFonts();
            activity.collectUninstalledFonts();
            // fetchedFonts is emptied only after collectUninstalledFonts has run, and then the
            // adapter, if present, receives displayedFonts.
            activity.fetchedFonts.clear();
            if (activity.adapter != null) {
                activity.adapter.replaceItems(activity.displayedFonts);
            }
            activity.stopRefreshing();
        } else if (msg.what == 10002) {
            activity.stopRefreshing();
            activity.showLocalFonts();
        }
    }
}
