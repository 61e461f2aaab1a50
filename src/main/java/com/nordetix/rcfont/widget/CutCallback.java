package com.nordetix.rcfont.widget;

/**
 * Background bitmap events. ViewRefreshTask calls onBitmapUpdated or onBitmapMissing.
 */
public interface CutCallback {
    void onBitmapUpdated();
    void onBitmapReady();
    void onBitmapMissing();
}
