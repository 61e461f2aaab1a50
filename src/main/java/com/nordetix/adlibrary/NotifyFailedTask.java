/*
 * Handler task that reports a failed load to each listener of the ad, in the order they were
 * added.
 */
package com.nordetix.adlibrary;

class NotifyFailedTask implements Runnable {
    final BaseAd ad;

    NotifyFailedTask(BaseAd ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
        if (!ad.listeners.isEmpty()) {
            for (AdLoadListener listener : ad.listeners) {
                listener.onAdFailed(ad);
            }
        }
    }
}
