/*
 * Drives the super-high AdMob interstitial through AdMobInterstitialManager's static state.
 * Failures are counted and retried, and a close clears showing and requests the next ad. A load
 * resets the failure count and shows the ad at once if an automatic show is pending and nothing
 * else is showing. Opens and clicks are only logged.
 */
package com.nordetix.adnew.interstitial;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class SuperHighInterstitialListener extends AdListener {

    final AdMobInterstitialManager manager;

    SuperHighInterstitialListener(AdMobInterstitialManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e(AdMobInterstitialManager.logTag, "Super High interstitial is FailedToLoad!" + errorCode);
        AdMobInterstitialManager.superHighFailCount++;
        // Retries only when no request is in flight, no ad is waiting and the count is below 5.
        // For example, the fifth failure raises the count to 5, so no further retry follows from
        // failures until a load resets it.
        if (!AdMobInterstitialManager.superHighAd.isLoading() && !AdMobInterstitialManager.superHighAd.isLoaded() && AdMobInterstitialManager.superHighFailCount < 5) {
            AdRequest adRequest = new AdRequest.Builder().build();
            Log.e(AdMobInterstitialManager.logTag, "Request a new Super high Interstitial by failed");
            AdMobInterstitialManager.superHighAd.loadAd(adRequest);
            AdMobInterstitialManager.superHighLoadTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onAdOpened() {
        Log.e(AdMobInterstitialManager.logTag, "Super High interstitial is ready to show!");
    }

    @Override
    public void onAdLeftApplication() {
        Log.e(AdMobInterstitialManager.logTag, "Super High interstitial click");
    }

    @Override
    public void onAdClosed() {
        AdMobInterstitialManager.showing = false;
        // The shown ad has been used up, so a new one is requested unless one is already loading
        // or loaded; this path does not check the failure count.
        if (!AdMobInterstitialManager.superHighAd.isLoading() && !AdMobInterstitialManager.superHighAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            Log.e(AdMobInterstitialManager.logTag, "Request a new Super high Interstitial by adopen");
            AdMobInterstitialManager.superHighAd.loadAd(adRequest);
            AdMobInterstitialManager.superHighLoadTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onAdLoaded() {
        AdMobInterstitialManager.superHighFailCount = 0;
        Log.e(AdMobInterstitialManager.logTag, "Super High interstitial is ready!");
        // Clearing autoShowPending before showing means the first tier to load takes the pending
        // request; showing stays true until onAdClosed.
        if (AdMobInterstitialManager.autoShowPending && !AdMobInterstitialManager.showing) {
            AdMobInterstitialManager.autoShowPending = false;
            AdMobInterstitialManager.showing = true;
            Log.e(AdMobInterstitialManager.logTag, "2016Super High interstitial is auto show!");
            AdMobInterstitialManager.superHighAd.show();
        }
    }
}
