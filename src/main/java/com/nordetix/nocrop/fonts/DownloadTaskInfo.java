package com.nordetix.nocrop.fonts;

/**
 * Holds what cancellation needs: the request to abort and the file path to delete.
 */
public class DownloadTaskInfo {

    final DownloadManager manager;
    com.a.a.a.k request;
    String path;

    public DownloadTaskInfo(DownloadManager manager, com.a.a.a.k request, String path) {
        this.manager = manager;
        this.request = request;
        this.path = path;
    }
}
