/*
 * Runnable that unpacks a downloaded zip into a folder named by the callback's name under
 * WPDataResponse.CATCHPATH, reporting results through the callback's handler.
 */
package com.nordetix.layoutlib.util;

import com.nordetix.layoutlib.bean.WPDataResponse;

import java.io.File;

class UnzipTask implements Runnable {
    final WallpaperDownloadCallback callback;
    final File zipFile;

    UnzipTask(WallpaperDownloadCallback callback, File file) {
        this.callback = callback;
        zipFile = file;
    }

    @Override
    public void run() {
        ZipUtils.unzipFile(zipFile.getAbsoluteFile().toString(), WPDataResponse.CATCHPATH + "/" + callback.name + "/", callback.handler);
    }
}
