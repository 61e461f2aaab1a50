package com.nordetix.adlibrary;

import com.google.android.gms.ads.AdListener;

/**
 * Load results of an AdmobBannerAd: a failure is retried until maxLoads requests, then reported.
 */
class AdmobBannerListener extends AdListener {
	final AdmobBannerAd owner;

	AdmobBannerListener(AdmobBannerAd owner) {
		this.owner = owner;
	}

	@Override
	public void onAdLoaded() {
		owner.attached = true;
		owner.onLoadSuccess();
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		if (owner.loadCount < owner.maxLoads) {
			owner.requestAd();
		} else {
			owner.onLoadFailed();
		}
	}
}
