package com.nordetix.adlibrary;

import com.google.android.gms.ads.AdListener;

/**
 * Failures of an AdmobNativeAd request: retried until maxLoads attempts, then reported.
 */
class AdmobNativeListener extends AdListener {
	final AdmobNativeAd owner;

	AdmobNativeListener(AdmobNativeAd owner) {
		this.owner = owner;
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		owner.loading = false;
		if (owner.loadCount < owner.maxLoads) {
			owner.requestAd();
		} else {
			owner.onLoadFailed();
		}
	}
}
