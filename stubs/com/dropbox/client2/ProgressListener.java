package com.dropbox.client2;

/**
 * Stands in for the Dropbox Core SDK's ProgressListener (SDK v1, not served): told the bytes
 * done and the total while a file downloads.
 */
public abstract class ProgressListener {
    public abstract void onProgress(long bytes, long total);
}
