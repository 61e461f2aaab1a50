/*
 * Handler task that reports a completed load to each listener of the ad, in the order they were
 * added.
 */
package com.nordetix.adlibrary;

class NotifyLoadedTask implements Runnable {
    final BaseAd ad;

    NotifyLoadedTask(BaseAd ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
        if (!ad.listeners.isEmpty()) {
            for (AdLoadListener listener : ad.listeners) {
                listener.onAdReady(ad);
            }
        }
    }
}
