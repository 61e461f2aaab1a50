/*
 * Runs the very-high AdMob interstitial on AdMobInterstitialManager's static fields, following the
 * same rules as the super-high listener. Each failure adds to veryHighFailCount and requests again
 * while the count is below 5. A close clears showing and asks for a replacement, and a load clears
 * the count and may answer a pending automatic show.
 */
package com.nordetix.adnew.interstitial;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class VeryHighInterstitialListener extends AdListener {

    final AdMobInterstitialManager manager;

    VeryHighInterstitialListener(AdMobInterstitialManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e(AdMobInterstitialManager.logTag, "Very High interstitial is FailedToLoad!" + errorCode);
        AdMobInterstitialManager.veryHighFailCount++;
        // No new request is made while one is still loading or an ad is already loaded; once five
        // failures have been counted, failures stop causing requests.
        if (!AdMobInterstitialManager.veryHighAd.isLoading() && !AdMobInterstitialManager.veryHighAd.isLoaded() && AdMobInterstitialManager.veryHighFailCount < 5) {
            AdRequest adRequest = new AdRequest.Builder().build();
            Log.e(AdMobInterstitialManager.logTag, "Request a new Very high Interstitial by failed");
            AdMobInterstitialManager.veryHighAd.loadAd(adRequest);
            AdMobInterstitialManager.veryHighLoadTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onAdOpened() {
        Log.e(AdMobInterstitialManager.logTag, "Very High interstitial is ready to show!");
    }

    @Override
    public void onAdLeftApplication() {
        Log.e(AdMobInterstitialManager.logTag, "Very High interstitial click");
    }

    @Override
    public void onAdClosed() {
        AdMobInterstitialManager.showing = false;
        // Closing frees the showing flag for any tier, then this tier reloads unless a request or
        // an ad is already there.
        if (!AdMobInterstitialManager.veryHighAd.isLoading() && !AdMobInterstitialManager.veryHighAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            Log.e(AdMobInterstitialManager.logTag, "Request a new Very high Interstitial by adopen");
            AdMobInterstitialManager.veryHighAd.loadAd(adRequest);
            AdMobInterstitialManager.veryHighLoadTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onAdLoaded() {
        AdMobInterstitialManager.veryHighFailCount = 0;
        Log.e(AdMobInterstitialManager.logTag, "Very High interstitial is ready!");
        // Whichever tier's load arrives first while autoShowPending is set and showing is false
        // takes the request; clearing the flag keeps the other tiers from also showing.
        if (AdMobInterstitialManager.autoShowPending && !AdMobInterstitialManager.showing) {
            AdMobInterstitialManager.autoShowPending = false;
            AdMobInterstitialManager.showing = true;
            Log.e(AdMobInterstitialManager.logTag, "2016Very High interstitial is auto show!");
            AdMobInterstitialManager.veryHighAd.show();
        }
    }
}
