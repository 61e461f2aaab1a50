/*
 * Callbacks a host implements to receive alpha seek bar changes and releases.
 */
package com.nordetix.doubleexposurelib.ui.fragment;

public interface AlphaChangeListener {

    void onOverlayAlphaChanged(int alpha);

    void onUnderlayAlphaChanged(int alpha);

    void onAlphaTouchEnd();
}
