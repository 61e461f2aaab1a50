/*
 * Wraps a caller's OnAdStateChangeListener for PreShowRCAd. Open, close, load-failure and
 * cannot-show events pass through unchanged, clicks are dropped, and load events are filtered by
 * the parent's state.
 */
package com.nordetix.ad;

import com.nordetix.ad.bean.NativeAd;
import com.nordetix.ad.inf.OnAdStateChangeListener;
import com.nordetix.ad.inf.OnNativeAdStateChangeListener;

/**
 * <p>描述：PreShowRCAd 代理类</p>
 */
class PreShowAdStateForwarder implements OnNativeAdStateChangeListener {

    private OnAdStateChangeListener listener;
    final PreShowRCAd preShowAd;

    PreShowAdStateForwarder(PreShowRCAd parent, OnAdStateChangeListener listener) {
        this.preShowAd = parent;
        this.listener = listener;
    }


    @Override
    public void onAdLoaded() {
        // A plain load is forwarded only while the parent's mAdMain is not loaded. Once mAdMain is
        // loaded, this notification is swallowed.
        if (!preShowAd.mAdMain.isLoaded()) {
            listener.onAdLoaded();
        }
    }

    @Override
    public void onAdOpened() {
        listener.onAdOpened();
    }

    @Override
    public void onAdClosed() {
        listener.onAdClosed();
    }

    @Override
    public void onAdLoadFailed(int errorCode) {
        listener.onAdLoadFailed(errorCode);
    }

    @Override
    public void onAdCannotShow(int errorCode) {
        listener.onAdCannotShow(errorCode);
    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdLoaded(NativeAd ad) {
        // The native ad is delivered only if the parent is not yet loaded and the wrapped listener
        // also implements OnNativeAdStateChangeListener. Otherwise the ad goes nowhere.
        if (!preShowAd.isLoaded() && listener instanceof OnNativeAdStateChangeListener) {
            ((OnNativeAdStateChangeListener) listener).onAdLoaded(ad);
        }
    }
}
