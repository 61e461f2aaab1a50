/*
 * Drives the reload and auto-show cycle of the owner's lowAd interstitial by writing the owner's
 * package-private fields directly. Closing clears showing and starts a fresh load. A failure
 * retries until five failures in a row, and a successful load resets that count. The showing and
 * autoShowPending flags are the same owner fields the high and mid listeners use.
 */
package com.nordetix.adnew.interstitial;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class LowInterstitialListener extends AdListener {
	
	final AdMobInterstitialManager owner;
	
	LowInterstitialListener(AdMobInterstitialManager owner) {
		this.owner = owner;
	}
	
	@Override
    public void onAdClosed() {
		owner.showing = false;

		// Loads only when nothing is loading or cached, so closing never stacks a second request.
		// lowLoadTime records when this request began.
		if(!owner.lowAd.isLoading() && !owner.lowAd.isLoaded()){
			AdRequest adRequest = new AdRequest.Builder().build();
			Log.e(owner.logTag, "Request a new low Interstitial by adopen");
			owner.lowAd.loadAd(adRequest);
			owner.lowLoadTime = System.currentTimeMillis();
		}
		
		
    }

	@Override
    public void onAdFailedToLoad(int errorCode) {

		Log.e(owner.logTag, "Low interstitial is FailedToLoad!" + errorCode);
		owner.lowFailCount ++;
		// The count is raised first. Failures one to four each trigger a retry, the fifth stops
		// retrying, and onAdLoaded resets the count to zero.
		if(owner.lowFailCount < 5){
			if(!owner.lowAd.isLoading() && !owner.lowAd.isLoaded()){
				AdRequest adRequest = new AdRequest.Builder().build();
				Log.e(owner.logTag, "Request a new Low Interstitial by failed");
				owner.lowAd.loadAd(adRequest);
				owner.lowLoadTime = System.currentTimeMillis();
			}
		}
		
    }
	
	@Override
    public void onAdLeftApplication() {
		Log.e(owner.logTag, "Low interstitial click");
    }
	
    @Override
    public void onAdOpened() {
    	Log.e(owner.logTag, "Low interstitial is ready to show!");
    }

    @Override
    public void onAdLoaded() {
    	owner.lowFailCount = 0;

    	Log.e(owner.logTag, "Low interstitial is ready!");
    	// Clearing autoShowPending and setting showing before show() keeps a later load from
    	// showing a second ad. onAdClosed clears showing again.
    	if (owner.autoShowPending && !owner.showing) {
            //有自动显示请求。并且没有正在显示的
            owner.autoShowPending = false;
            owner.showing = true;

            Log.e(owner.logTag, "2016Low interstitial is auto show!");
            owner.lowAd.show();
        }
    }
}
