/*
 * Deletes one file off the calling thread; the result of delete is discarded, so a failed delete
 * goes unreported.
 */
package com.nordetix.nocrop.fonts;

import java.io.File;

class FileDeleteThread extends Thread {
    final DownloadManager manager;
    final File file;

    FileDeleteThread(DownloadManager manager, File file) {
        this.manager = manager;
        this.file = file;
    }

    @Override
    public void run() {
        file.delete();
    }
}
