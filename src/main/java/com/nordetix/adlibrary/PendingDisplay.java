/*
 * Remembers the location and container that showAt asked to fill, so AdController.onAdReady can
 * show an ad there once one loads.
 */
package com.nordetix.adlibrary;

import android.view.ViewGroup;

class PendingDisplay {
    final AdController controller;
    final AdPool location;
    final ViewGroup container;

    PendingDisplay(AdController controller, AdPool location, ViewGroup container) {
        this.controller = controller;
        this.location = location;
        this.container = container;
    }
}
