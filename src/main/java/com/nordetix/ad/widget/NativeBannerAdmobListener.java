/*
 * Handles the AdMob banner that showAdmobNativeAd requests. On load it replaces the layout's
 * children with the AdView unless the layout is destroyed; on failure it falls back to
 * showSmartBanner.
 */
package com.nordetix.ad.widget;

import com.google.android.gms.ads.AdListener;

class NativeBannerAdmobListener extends AdListener {
    private final SmartNativeBannerLayout layout;

    NativeBannerAdmobListener(SmartNativeBannerLayout layout){
        this.layout = layout;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        if (!layout.isDestroy){
            layout.removeAllViews();
            layout.addView(layout.adView);
        }

    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        layout.showSmartBanner();
    }
}
