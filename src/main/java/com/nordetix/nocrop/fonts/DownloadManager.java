/*
 * Starts HTTP file downloads and tracks each one under a random UUID string until it is cancelled
 * or removed. download creates the target file and any missing folders, then gives a
 * DownloadResponseHandler the task id so progress, failure and success reach the Handler as
 * messages tagged with messageWhat. Cancelling stops the request and deletes its file on a
 * background thread.
 */
package com.nordetix.nocrop.fonts;

import android.os.Handler;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;

public class DownloadManager {

    Handler handler;
    int messageWhat;
    private AsyncHttpClient client;
    /**
     * Maps task id to request and file path; entries stay until cancelTask, cancelAll or
     * removeTask drops them.
     */
    private HashMap<String, DownloadTaskInfo> tasks;

    public DownloadManager(Handler handler, int messageWhat) {
        this.handler = handler;
        this.messageWhat = messageWhat;
        client = new AsyncHttpClient();
        tasks = new HashMap<>();
    }

    public String download(String url, String filePath) {
        File targetFile = new File(filePath);
        File folder = targetFile.getParentFile();
        if (!targetFile.getParentFile().exists())
            folder.mkdirs();
        try {
            targetFile.createNewFile();
        } catch (IOException e) {
            // No request starts and no task is recorded when the target file cannot be created.
            return null;
        }
        String taskId = newTaskId().toString();
        RequestHandle req = client.get(url, new DownloadResponseHandler(this, targetFile, taskId));
        tasks.put(taskId, new DownloadTaskInfo(this,req, filePath));
        return taskId;
    }

    public boolean cancelTask(String taskId) {
        DownloadTaskInfo info = tasks.remove(taskId);
        if (info == null)
            return false;
        info.request.cancel(true);
        deleteFileAsync(new File(info.path));
        return true;
    }

    public void cancelAll() {
        Iterator<String> iterator = tasks.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            DownloadTaskInfo info = tasks.get(key);
            if (info != null) {
                info.request.cancel(true);
                deleteFileAsync(new File(info.path));
            }
            // Removing through the iterator lets the map shrink while it is being walked.
            iterator.remove();
        }
    }

    public void deleteFileAsync(File file) {
        new FileDeleteThread(this, file).start();
    }

    public boolean hasTasks() {
        return !tasks.isEmpty();
    }

    private UUID newTaskId() {
        return UUID.randomUUID();
    }

    public boolean containsTask(String taskId) {
        return tasks.containsKey(taskId);
    }

    public DownloadTaskInfo removeTask(String taskId) {
        return tasks.remove(taskId);
    }
}
