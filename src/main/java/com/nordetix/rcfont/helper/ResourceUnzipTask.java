/*
 * Runs ZipDownloader.unzip for a downloaded archive on a background thread, extracting into a
 * folder named after the download.
 */
package com.nordetix.rcfont.helper;

import com.nordetix.rcfont.FontDirs;

import java.io.File;

class ResourceUnzipTask implements Runnable {
    final ResourceDownloadCallback callback;
    final File file;

    ResourceUnzipTask(ResourceDownloadCallback callback, File file) {
        this.callback = callback;
        this.file = file;
    }

    @Override
    public void run() {
        // The trailing slash is required because unzip appends entry names directly to this path.
        ZipDownloader.unzip(file.getAbsoluteFile().toString(), FontDirs.textUnzipDir + "/" + callback.fileName + "/", callback.handler);
    }
}
