/*
 * Drives the reload and auto-show cycle of the owner's mediumAd interstitial by writing the
 * owner's package-private fields directly. Closing clears showing and starts a fresh load. A
 * failure retries until five failures in a row, and a successful load resets that count. The
 * showing and autoShowPending flags are the same owner fields the high and low listeners use.
 */
package com.nordetix.adnew.interstitial;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class MidInterstitialListener extends AdListener {
	
	final AdMobInterstitialManager owner;
	
	MidInterstitialListener(AdMobInterstitialManager owner) {
		this.owner = owner;
	}
	
	@Override
    public void onAdClosed() {
		owner.showing = false;

		// Loads only when nothing is loading or cached, so closing never stacks a second request.
		// mediumLoadTime records when this request began.
		if(!owner.mediumAd.isLoading() && !owner.mediumAd.isLoaded()){
			AdRequest adRequest = new AdRequest.Builder().build();
			Log.e(owner.logTag, "Request a new mid Interstitial by adopen");
			owner.mediumAd.loadAd(adRequest);
			owner.mediumLoadTime = System.currentTimeMillis();
		}
				
    }

	@Override
    public void onAdFailedToLoad(int errorCode) {

		Log.e(owner.logTag, "Mid interstitial is FailedToLoad!" + errorCode);
		owner.mediumFailCount++;
		// Failures one to four each trigger a retry, and the fifth stops retrying. Unlike
		// onAdClosed, this retry leaves mediumLoadTime unchanged.
		if(owner.mediumFailCount < 5){
			if(!owner.mediumAd.isLoading() && !owner.mediumAd.isLoaded()){
				AdRequest adRequest = new AdRequest.Builder().build();
				Log.e(owner.logTag, "Request a new mid Interstitial by failed");
				owner.mediumAd.loadAd(adRequest);
			}
		}
    }
	
	@Override
    public void onAdLeftApplication() {

		Log.e(owner.logTag, "Mid interstitial click");
    }
	
    @Override
    public void onAdOpened() {
    	Log.e(owner.logTag, "Mid interstitial is ready to show!");
    }

    @Override
    public void onAdLoaded() {
    	owner.mediumFailCount = 0;

    	Log.e(owner.logTag, "Mid interstitial is ready!");

        // Clearing autoShowPending and setting showing before show() keeps a later load from
        // showing a second ad. onAdClosed clears showing again.
        if (owner.autoShowPending && !owner.showing) {
            //有自动显示请求。并且没有正在显示的
            owner.autoShowPending = false;
            owner.showing = true;

            Log.e(owner.logTag, "2016Mid interstitial is auto show!");
            owner.mediumAd.show();
        }
    }
}
