/*
 * Reacts to a loaded native ad by handing it to the directory fragment's adapter, which then adds
 * an ad cell after the folder rows.
 */
package com.nordetix.fontphoto.imagespick;

import com.nordetix.ad.bean.NativeAd;
import com.nordetix.ad.inf.SimpleNativeAdStateChangeListener;

class DirsAdLoadedListener extends SimpleNativeAdStateChangeListener {

    final LocalImageDirsFragment fragment;

    DirsAdLoadedListener(LocalImageDirsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded(NativeAd ad) {
        super.onAdLoaded(ad);
        fragment.dirAdapter.showAd(ad);
    }
}
