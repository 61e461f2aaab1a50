/*
 * Handler task that reports a failed ad load to each location in the given list, read at run time
 * rather than when posted.
 */
package com.nordetix.adlibrary;

import java.util.List;

class NotifyLocationsFailedTask implements Runnable {
    final AdController controller;
    final List locations;
    final BaseAd ad;

    NotifyLocationsFailedTask(AdController controller, List locations, BaseAd ad) {
        this.controller = controller;
        this.locations = locations;
        this.ad = ad;
    }

    @Override
    public void run() {
        for (AdPool info : (List<AdPool>)locations) {
            info.onAdLoadFailed(ad);
        }
    }
}
