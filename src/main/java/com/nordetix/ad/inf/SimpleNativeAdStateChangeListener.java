package com.nordetix.ad.inf;

import com.nordetix.ad.bean.NativeAd;

/**
 * OnNativeAdStateChangeListener with empty callbacks; subclasses override the ones they need.
 */
public abstract class SimpleNativeAdStateChangeListener extends SimpleAdStateChangeListener
		implements OnNativeAdStateChangeListener {
	@Override
	public void onAdLoaded(NativeAd ad) {
	}
}
