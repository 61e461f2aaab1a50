/*
 * Fans Facebook native-ad callbacks out to a shared list of the app's listeners. A load marks the
 * owning FacebookNativeAd as loaded. NativeAdListener entries get a FacebookNativeAdData wrapper,
 * bound to the ad's container when one is set, and other listeners get a plain onAdLoaded. A click
 * reports onAdOpened to all listeners and then refreshes and reloads the ad. Errors reach
 * listeners only while mLoadedAd is still false.
 */
package com.nordetix.ad.bean;

import android.util.Log;

import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.nordetix.ad.inf.NativeAdListener;
import com.nordetix.ad.preference.AdConfigPreference;
import com.nordetix.ad.utils.LogUtil;

import java.util.List;

class FacebookNativeAdListener implements AdListener {
	private List<com.nordetix.ad.inf.AdListener> listeners;
	final FacebookNativeAd ad;

	public FacebookNativeAdListener(FacebookNativeAd ad, List listeners){
		this.ad = ad;
		this.listeners = listeners;
	}
	@Override
	public void onAdClicked(com.facebook.ads.Ad facebookAd) {
		for (com.nordetix.ad.inf.AdListener listener : listeners) {
			listener.onAdOpened();
		}
		
		
		ad.refreshAd(ad.mContext);
		ad.loadAd();
		
		Log.e("FacebookNativeAd","3 FacebookNativeAd onAdClicked");
	}

	@Override
	public void onLoggingImpression(com.facebook.ads.Ad facebookAd) {
		
	}

	@Override
	public void onAdLoaded(com.facebook.ads.Ad facebookAd) {
		Log.e("FacebookNativeAd","4 FacebookNativeAd onAdLoaded mAdKey="+ad.mAdKey);
		Log.e("FacebookNativeAd","6 FacebookNativeAd onAdLoaded size1="+String.valueOf(ad.size1));
		ad.mLoadedAd = true;
		for (com.nordetix.ad.inf.AdListener  listener : listeners) {
			if(listener instanceof NativeAdListener){
				// A new wrapper is built for each NativeAdListener, so with two such listeners the
				// container is bound twice, once per wrapper, whenever mAdContainer is non-null.
				FacebookNativeAdData data = new FacebookNativeAdData((com.facebook.ads.NativeAd) facebookAd);
				if(ad.mAdContainer!=null){
					data.applyAdView(ad.mAdContainer);
				}
				((NativeAdListener)listener).onAdLoaded(data);
			}else{
				listener.onAdLoaded();
			}
		}
		
		
	}

	@Override
	public void onError(com.facebook.ads.Ad facebookAd, AdError error) {
		int errorcode = error.getErrorCode();
		String errorMessage = error.getErrorMessage();
		Log.e("FacebookNativeAd","5 FacebookNativeAd onError //"+error.getErrorMessage());
		if(errorcode == 1001 && errorMessage.contains("No fill. We are not able to serve ads to this person.")){
			//没有安装过facebook
			AdConfigPreference.updateLastNoFacebookTime(ad.mContext);
			LogUtil.i("没有安装过facebook");
		}
		// Once any load has set mLoadedAd, a later error is not passed on, so listeners keep the
		// ad they already received instead of being told of a failure.
		if (ad.mLoadedAd) {
			return;
		}
		for (com.nordetix.ad.inf.AdListener listener : listeners) {
			listener.onAdFailedToLoad(error.getErrorCode());
		}
		
	}

}
