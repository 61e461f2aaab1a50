/*
 * Callbacks for a download's start, byte progress, failure and completion.
 */
package com.nordetix.layoutlib.util;

public interface DownloadListener {
    public void onStart();

    void onProgress(long count, long current);

    void onFailure(Throwable t, int errorNo, String strMsg);

    public void onComplete();
}
