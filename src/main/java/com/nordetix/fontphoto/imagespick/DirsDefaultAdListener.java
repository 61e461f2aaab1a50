/*
 * Reacts to a loaded native ad by passing it to the directory adapter's default-ad display, which
 * hides the ad container and relabels the install button.
 */
package com.nordetix.fontphoto.imagespick;

import com.nordetix.ad.bean.NativeAd;
import com.nordetix.ad.inf.SimpleNativeAdStateChangeListener;

class DirsDefaultAdListener extends SimpleNativeAdStateChangeListener {
    final LocalImageDirsFragment fragment;

    DirsDefaultAdListener(LocalImageDirsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded(NativeAd ad) {
        super.onAdLoaded(ad);
        fragment.dirAdapter.showDefaultAd(ad);
    }
}
