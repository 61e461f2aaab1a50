/*
 * Posted to the handler after a failed fetch; it reports the failure to the image ad that owns the
 * thread.
 */
package com.nordetix.adlibrary;

class AdFetchFailureTask implements Runnable {
    final AdFetchThread fetchThread;

    AdFetchFailureTask(AdFetchThread fetchThread) {
        this.fetchThread = fetchThread;
    }

    @Override
    public void run() {
        fetchThread.owner.onFetchFailed();
    }
}
