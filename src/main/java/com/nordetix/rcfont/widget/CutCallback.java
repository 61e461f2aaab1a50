package com.nordetix.rcfont.widget;

/**
 * Background bitmap events. loading a new image calls onBitmapUpdated; ViewRefreshTask then calls
 * onBitmapReady or onBitmapMissing.
 */
public interface CutCallback {
    void onBitmapUpdated();
    void onBitmapReady();
    void onBitmapMissing();
}
