package com.nordetix.ad.inf;

import com.nordetix.ad.bean.NativeAd;

/**
 * An AdListener that also receives the loaded native ad.
 */
public interface NativeAdListener extends AdListener {
	public void onAdLoaded(NativeAd nativeAd);
}
