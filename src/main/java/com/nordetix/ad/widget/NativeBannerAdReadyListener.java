/*
 * When the fallback SmartBannerLayout reports its ad ready, this replaces every child of the
 * native banner layout with that banner.
 */
package com.nordetix.ad.widget;

class NativeBannerAdReadyListener implements SmartBannerLayout.OnAdReadyListener{
    private final SmartNativeBannerLayout layout;

    NativeBannerAdReadyListener(SmartNativeBannerLayout layout){
        this.layout = layout;
    }

    @Override
    public void onAdReady() {
        layout.removeAllViews();
        layout.addView(layout.smartBannerLayout);
    }
}
