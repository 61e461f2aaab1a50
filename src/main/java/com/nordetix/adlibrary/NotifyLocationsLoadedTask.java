/*
 * Handler task that reports a loaded ad to each location in the given list, read at run time
 * rather than when posted.
 */
package com.nordetix.adlibrary;

import java.util.List;

class NotifyLocationsLoadedTask implements Runnable {
    final AdController controller;
    final List locations;
    final BaseAd ad;

    NotifyLocationsLoadedTask(AdController controller, List locations, BaseAd ad) {
        this.controller = controller;
        this.locations = locations;
        this.ad = ad;
    }

    @Override
    public void run() {
        for (AdPool info : (List<AdPool>)locations) {
            info.onAdLoaded(ad);
        }
    }
}
