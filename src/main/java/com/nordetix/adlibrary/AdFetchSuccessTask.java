/*
 * Posted to the handler after a successful fetch; it hands the parsed ad data to the owning image
 * ad on the handler's thread.
 */
package com.nordetix.adlibrary;

class AdFetchSuccessTask implements Runnable {
    final AdFetchThread fetchThread;
    final AdInfo info;

    AdFetchSuccessTask(AdFetchThread fetchThread, AdInfo info) {
        this.fetchThread = fetchThread;
        this.info = info;
    }

    @Override
    public void run() {
        fetchThread.owner.applyInfo(info);
    }
}
