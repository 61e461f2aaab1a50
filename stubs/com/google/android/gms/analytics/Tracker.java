package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Plain stand-in for an analytics tracker: a sent hit is only logged.
 */
public class Tracker {
    private final String id;

    Tracker(String id) {
        this.id = id;
    }

    public void send(Map<String, String> hit) {
        Log.d("Tracker", id + " " + hit);
    }
}
