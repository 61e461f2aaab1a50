package com.nordetix.ad.inf;

import com.nordetix.ad.bean.NativeAd;

/**
 * An OnAdStateChangeListener that also receives the loaded native ad.
 */
public interface OnNativeAdStateChangeListener extends OnAdStateChangeListener {
	public void onAdLoaded(NativeAd ad);
}
