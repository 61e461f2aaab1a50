/*
 * Keys for the trackers that FontApplication.getTracker creates and caches.
 */
package com.nordetix.fontphoto;

public enum TrackerType {
    APP_TRACKER,
    GLOBAL_TRACKER
}
