/*
 * Runs WallpaperZipDownloader.unzip for a downloaded wallpaper archive off the caller's thread,
 * extracting into CATCHPATH under the download's name.
 */
package com.nordetix.rcfont.helper;

import com.nordetix.layoutlib.bean.WPDataResponse;

import java.io.File;

class WallpaperUnzipTask implements Runnable {
    final WallpaperDownloadCallback callback;
    final File file;

    WallpaperUnzipTask(WallpaperDownloadCallback callback, File file) {
        this.callback = callback;
        this.file = file;
    }

    @Override
    public void run() {
        // The trailing slash is needed because unzip joins entry names straight onto the folder
        // path.
        WallpaperZipDownloader.unzip(file.getAbsoluteFile().toString(), WPDataResponse.CATCHPATH + "/" + callback.fileName + "/", callback.handler);
    }
}
