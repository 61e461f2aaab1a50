/*
 * Holds the cancellable request and target file path of one running download so DownloadManager
 * can stop it and delete the file.
 */
package com.nordetix.nocrop.fonts;

import com.loopj.android.http.RequestHandle;

public class DownloadTaskInfo {

    final DownloadManager manager;
    RequestHandle request;
    String path;

    public DownloadTaskInfo(DownloadManager manager, RequestHandle request, String path) {
        this.manager = manager;
        this.request = request;
        this.path = path;
    }
}
