/*
 * Download callback that forwards start, progress and failure to an optional DownloadListener and,
 * once the file arrives, checks its MD5 against the expected digest. A match reports completion
 * before unzipping and queues an UnzipTask on the background executor, which reads name and
 * handler from this object; a mismatch reports failure and deletes the file.
 */
package com.nordetix.layoutlib.util;

import android.os.Handler;

import net.tsz.afinal.http.AjaxCallBack;

import java.io.File;

final class WallpaperDownloadCallback extends AjaxCallBack<File> {
    final DownloadListener listener;
    final String md5;
    final String name;
    final Handler handler;

    WallpaperDownloadCallback(DownloadListener listener, String md5, String name, Handler handler) {
        this.listener = listener;
        this.md5 = md5;
        this.name = name;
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
    public void onSuccess(final File file) {
        super.onSuccess(file);
        if (ZipUtils.checkMd5(file.getAbsoluteFile().toString(), md5)) {
            if (listener != null) {
                listener.onComplete();
            }
            BackgroundExecutor.getInstance().execute(new UnzipTask(this, file));
        } else {
            if (listener != null) {
                // A digest mismatch has no throwable, so failure is reported with null, -1 and an
                // empty message.
                listener.onFailure(null, -1, "");
            }
            FileUtils.deleteFile(file.getAbsoluteFile().toString());
        }
    }
}
