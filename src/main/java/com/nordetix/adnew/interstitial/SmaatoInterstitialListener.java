/*
 * Handles events from the Smaato interstitial for SmaatoInterstitialManager. Opening the landing
 * page is logged as a click through showAdByType. A load failure triggers one new request, and
 * retriedAfterFailure is reset when an ad becomes ready. Closing does nothing.
 */
package com.nordetix.adnew.interstitial;

import android.app.Activity;
import android.util.Log;

import com.smaato.soma.interstitial.InterstitialAdListener;

class SmaatoInterstitialListener implements InterstitialAdListener {

    final SmaatoInterstitialManager manager;
    final Activity activity;
    /**
     * Allows one retry per run of failures: it is set when retrying and cleared by onReadyToShow,
     * so two failures in a row lead to just one new request.
     */
    boolean retriedAfterFailure;

    SmaatoInterstitialListener(SmaatoInterstitialManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onReadyToShow() {
        retriedAfterFailure = false;
    }

    @Override
    public void onWillOpenLandingPage() {
        Log.e(SmaatoInterstitialManager.smaatoTag, "smaatoHomeInterstitial click");
        // showAdByType only writes click stats for the current platform and ad type; it does not
        // display anything.
        manager.showAdByType(activity);
    }

    @Override
    public void onWillClose() {

    }

    @Override
    public void onFailedToLoadAd() {
        Log.e(SmaatoInterstitialManager.smaatoTag, "smaatoHomeInterstitial onFailed");
        // Requests again once, and only while the static interstitial is not ready. It then records
        // the request and its time, just like the initial load.
        if (!retriedAfterFailure && !SmaatoInterstitialManager.smaatoInterstitial.isInterstitialReady()) {
            retriedAfterFailure = true;
            SmaatoInterstitialManager.smaatoInterstitial.asyncLoadNewBanner();
            manager.loadAdByType(activity);
            Log.e(SmaatoInterstitialManager.smaatoTag, "smaatoInterstitial onFailed requst");
            manager.lastRequestTime = System.currentTimeMillis();
        }
    }
}
