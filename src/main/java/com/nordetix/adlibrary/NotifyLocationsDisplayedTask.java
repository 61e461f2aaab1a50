/*
 * Handler task that tells each location in the given list that an ad was displayed at the given
 * location id. The list is read when the task runs, not when it is posted.
 */
package com.nordetix.adlibrary;

import java.util.List;

class NotifyLocationsDisplayedTask implements Runnable {
    final AdController controller;
    final List locations;
    final int location;
    final BaseAd ad;

    NotifyLocationsDisplayedTask(AdController controller, List locations, int location, BaseAd ad) {
        this.controller = controller;
        this.locations = locations;
        this.location = location;
        this.ad = ad;
    }

    @Override
    public void run() {
        for (AdPool info : (List<AdPool>)locations) {
            info.onAdDisplayedAt(location, ad);
        }
    }
}
