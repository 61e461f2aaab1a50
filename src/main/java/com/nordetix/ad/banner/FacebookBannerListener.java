package com.nordetix.ad.banner;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.nordetix.ad.inf.OnAdStateChangeListener;

/**
 * Passes a FacebookBanner's load, failure and click on to its listener. Failures after release
 * are dropped, so a released banner cannot start the next fallback.
 */
class FacebookBannerListener implements AdListener {

    final FacebookBanner banner;
    final OnAdStateChangeListener listener;

    FacebookBannerListener(FacebookBanner banner, OnAdStateChangeListener listener) {
        this.banner = banner;
        this.listener = listener;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (!banner.isReleased()) {
            listener.onAdLoadFailed(adError.getErrorCode());
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        listener.onAdLoaded();
    }

    @Override
    public void onAdClicked(Ad ad) {
        listener.onAdOpened();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
