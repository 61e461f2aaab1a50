/*
 * Forwards the outcome of one file download to the manager's Handler, wrapping each event in an
 * MDownInfo that carries the task id and a code of 10000, 10001 or 10002.
 */
package com.nordetix.nocrop.fonts;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.nordetix.nocrop.bean.MDownInfo;

import java.io.File;

import org.apache.http.Header;

class DownloadResponseHandler extends FileAsyncHttpResponseHandler {
    final DownloadManager manager;
    private String taskId;

    public DownloadResponseHandler(DownloadManager manager, File targetFile, String taskId) {
        super(targetFile);
        this.manager = manager;
        this.taskId = taskId;
    }


    // progress message
    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        // Widening to long before multiplying keeps bytesWritten * 100 from overflowing int on
        // large files; for example, 512 of 2048 bytes gives 25.
        int percent = (int) ((long) bytesWritten * 100 / totalSize);
        manager.handler.sendMessage(manager.handler.obtainMessage(manager.messageWhat, new MDownInfo(taskId,
                10000, percent, bytesWritten, totalSize)));
    }

    // failure message
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable e, File response) {
        manager.handler.sendMessage(manager.handler.obtainMessage(manager.messageWhat, new MDownInfo(taskId,
                10002)));
    }

    // success message
    @Override
    public void onSuccess(int statusCode, Header[] headers, File response) {
        // The absolute path of the written file goes with the message so the receiver can locate
        // it.
        manager.handler.sendMessage(manager.handler.obtainMessage(manager.messageWhat, new MDownInfo(taskId, 10001, response.getAbsolutePath())));
    }
}
