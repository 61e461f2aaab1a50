/*
 * Pairs the config shown at a location with the container it fills, so the ad can later be removed
 * from that same container.
 */
package com.nordetix.adlibrary;

import android.view.ViewGroup;

public class AdDisplay {
    final AdInfo2 location;
    final ViewGroup container;

    AdDisplay(AdInfo2 location, ViewGroup container) {
        this.location = location;
        this.container = container;
    }

    void hide() {
        location.getHolder().hide(container);
    }
}
