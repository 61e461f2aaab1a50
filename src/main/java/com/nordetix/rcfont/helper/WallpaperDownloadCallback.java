/*
 * Forwards start, progress and failure events from the HTTP library to an optional
 * DownloadListener, and verifies a finished wallpaper archive with
 * WallpaperZipDownloader.checkMd5. When the hashes match, the listener gets onComplete and a
 * WallpaperUnzipTask is queued on the background executor, which reports through the handler.
 * Otherwise the listener gets failure code -1 and the downloaded file is deleted.
 */
package com.nordetix.rcfont.helper;

import android.os.Handler;

import com.nordetix.layoutlib.util.BackgroundExecutor;
import com.nordetix.layoutlib.util.DownloadListener;
import com.nordetix.layoutlib.util.FileUtils;

import net.tsz.afinal.http.AjaxCallBack;

import java.io.File;

final class WallpaperDownloadCallback extends AjaxCallBack<File> {
    final DownloadListener listener;
    final String md5;
    final String fileName;
    final Handler handler;

    /**
     * listener and handler may be null. Each callback guards listener, and the unzip guards
     * handler.
     */
    WallpaperDownloadCallback(DownloadListener listener, String md5, String fileName, Handler handler) {
        this.listener = listener;
        this.md5 = md5;
        this.fileName = fileName;
        this.handler = handler;
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        if (listener != null) {
            listener.onFailure(t, errorNo, strMsg);
        }
    }

    @Override
    public void onLoading(long count, long current) {
        if (listener != null) {
            listener.onProgress(count, current);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void onSuccess(File t) {
        super.onSuccess(t);
        // onComplete here means the download and hash check passed. Extraction happens afterwards
        // and reports only through the handler.
        if (WallpaperZipDownloader.checkMd5(t.getAbsoluteFile().toString(), md5)) {
            if (listener != null) {
                listener.onComplete();
            }
            BackgroundExecutor.getInstance().execute(new WallpaperUnzipTask(this, t));
        } else {
            if (listener != null) {
                listener.onFailure(null, -1, "");
            }
            FileUtils.deleteFile(t.getAbsoluteFile().toString());
        }
    }
}
