/*
 * Forwards an AdMob banner load for the builder's SmartBannerLayout to its ready listener, if one
 * is set. A failure only calls through to the base class.
 */
package com.nordetix.ad.widget;

import com.google.android.gms.ads.AdListener;

class SmartBannerAdmobListener extends AdListener {
    private final SmartBannerLayout.AdViewBuilder builder;

    SmartBannerAdmobListener(SmartBannerLayout.AdViewBuilder builder){
        this.builder = builder;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        if (builder.bannerLayout.adReadyListener != null){
            builder.bannerLayout.adReadyListener.onAdReady();
        }
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
    }
}
