/*
 * Forwards an AdmobBanner's load failures to its state listener, but only while the banner is
 * unreleased, so a released banner reports nothing.
 */
package com.nordetix.ad.banner;

import com.google.android.gms.ads.AdListener;
import com.nordetix.ad.inf.OnAdStateChangeListener;

class AdmobBannerListener extends AdListener {

    final AdmobBanner banner;
    final OnAdStateChangeListener listener;

    AdmobBannerListener(AdmobBanner banner, OnAdStateChangeListener listener) {
        super();
        this.banner = banner;
        this.listener = listener;
    }


    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        if (!banner.isReleased())
            listener.onAdLoadFailed(i);
    }
}
