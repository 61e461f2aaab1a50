/*
 * Adapts the AdMob SDK's full-screen ad callbacks to the app's own AdListener. Each overridden
 * callback first runs the SDK base method and then forwards the same event, with the error code on
 * a failed load, to the listener given at construction.
 */
package com.nordetix.ad.bean;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class AdMobFullScreenListener extends AdListener {
	final FullScreenAd ad;
	private com.nordetix.ad.inf.AdListener listener;

	public AdMobFullScreenListener(FullScreenAd ad, com.nordetix.ad.inf.AdListener listener){
		this.ad = ad;
		this.listener = listener;
	}
	@Override
	public void onAdClosed() {
		super.onAdClosed();
		listener.onAdClosed();
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
		Log.e("break4", "onadmobAdFailedToLoad");
		listener.onAdFailedToLoad(errorCode);
	}

	public void onAdLoaded() {
		super.onAdLoaded();
		Log.e("break4", "onAdmobLoaded");
		listener.onAdLoaded();
	};

	@Override
	public void onAdOpened() {
		super.onAdOpened();
		listener.onAdOpened();
	}

}
