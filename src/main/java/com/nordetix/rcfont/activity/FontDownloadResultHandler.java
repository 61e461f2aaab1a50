/*
 * Applies the final result of a font download to FontPreviewActivity as Handler messages. Code
 * 4369 marks the font as downloaded and saves it to FontDatabase, 4370 resets the lock state and
 * the button, and 4371 only clears the downloading flag. Every branch clears downloading, so a
 * later press can start again.
 */
package com.nordetix.rcfont.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.nordetix.layoutlib.R;
import com.nordetix.rcfont.FontDirs;
import com.nordetix.rcfont.database.FontDatabase;

import java.io.File;

class FontDownloadResultHandler extends Handler {
    final FontPreviewActivity activity;

    FontDownloadResultHandler(FontPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 4369) {
            // download completed: record the font as installed
            activity.downloading = false;
            activity.scheduleUpdate();
            // The font is expected under textUnzipDir/<unZipName>, with its config file inside that
            // folder. Saving the record keeps the downloaded state beyond this screen.
            String fontPath = new File(FontDirs.textUnzipDir + "/" + activity.font.getUnZipName())
                    .getAbsolutePath();
            // The three fields are set before saveFont so the stored row carries them; for an
            // unZipName of "abc" the local path is the absolute form of textUnzipDir/abc, and the
            // config path is that plus /font_info.config.
            activity.font.setDownload(true);
            activity.font.setLocalPath(fontPath);
            activity.font.setConfigPath(fontPath + File.separator + "font_info.config");
            FontDatabase.getInstance(activity).saveFont(activity.font);
            Toast.makeText(activity, activity.getString(R.string.download_success),
                    Toast.LENGTH_SHORT).show();
        } else if (msg.what == 4370) {
            // This is the same reset that FontDownloadProgressListener.onFailure performs, but
            // without the toast.
            activity.updateLockState(false);
            if (activity.downloadButton != null) {
                activity.downloadButton.setProgress(-1);
            }
            activity.downloading = false;
        } else if (msg.what == 4371) {
            activity.downloading = false;
        }
    }
}
