/*
 * Relays Facebook interstitial SDK callbacks to the app's AdListener. Click, load, dismiss and
 * display become onAdClicked, onAdLoaded, onAdClosed and onAdOpened, while impression logging is
 * ignored. An error is forwarded with its code after one specific no-fill case is recorded in
 * AdConfigPreference through the ad's context.
 */
package com.nordetix.ad.bean;

import android.util.Log;

import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.nordetix.ad.inf.AdListener;
import com.nordetix.ad.preference.AdConfigPreference;
import com.nordetix.ad.utils.LogUtil;

/**
 * Facebook全屏广告加载等点击回调
 */
class FacebookInterstitialListener implements InterstitialAdListener{
	final FacebookFullScreenAd ad;
	private AdListener listener;
	
	public FacebookInterstitialListener(FacebookFullScreenAd ad, AdListener listener) {
		super();
		this.ad = ad;
		this.listener = listener;
	}

	@Override
	public void onAdClicked(com.facebook.ads.Ad facebookAd) {
		Log.e("facebook", "  sdk  facebook全屏点击了");
		listener.onAdClicked();
	}

	@Override
	public void onLoggingImpression(com.facebook.ads.Ad facebookAd) {
		
	}

	@Override
	public void onAdLoaded(com.facebook.ads.Ad facebookAd) {
		
		listener.onAdLoaded();
		Log.e("break", "onFBAdLoaded");
	     
	}

	@Override
	public void onError(com.facebook.ads.Ad facebookAd, AdError error) {
		
		Log.e("break", "onFBAdonError");
		int errorcode = error.getErrorCode();
		String errorMessage = error.getErrorMessage();
		// Only code 1001 whose message contains this exact no-fill text stamps the time in
		// AdConfigPreference. The failure still reaches the listener for every error, so callers
		// see it either way.
		if(errorcode == 1001 && errorMessage.contains("No fill. We are not able to serve ads to this person.")){
			//没有安装过facebook
			AdConfigPreference.updateLastNoFacebookTime(ad.mContext);
			LogUtil.i("没有安装过facebook");
		}
		listener.onAdFailedToLoad(error.getErrorCode());
		
	}

	@Override
	public void onInterstitialDismissed(com.facebook.ads.Ad facebookAd) {
		
		listener.onAdClosed();
	}

	@Override
	public void onInterstitialDisplayed(com.facebook.ads.Ad facebookAd) {
		
		Log.e("facebook", "sdk  facebook全屏展示了");
		listener.onAdOpened();
	}

	
}
