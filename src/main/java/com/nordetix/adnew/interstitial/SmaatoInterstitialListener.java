package com.nordetix.adnew.interstitial;

import android.app.Activity;
import android.util.Log;

import com.smaato.soma.interstitial.v;

/**
 * Bound to the activity given at construction, not to the manager's current static activity.
 */
class SmaatoInterstitialListener implements v {

    final SmaatoInterstitialManager manager;
    final Activity activity;

    SmaatoInterstitialListener(SmaatoInterstitialManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void a() {

    }

    @Override
    public void b() {
        Log.e(SmaatoInterstitialManager.smaatoTag, "smaatoHomeInterstitial click");
        manager.showAdByType(activity);
    }

    @Override
    public void c() {

    }

    @Override
    public void d() {
        Log.e(SmaatoInterstitialManager.smaatoTag, "smaatoHomeInterstitial onFailed");
        // Requests again only while c() on the static interstitial returns false. It then records
        // the request and its time, just like the initial load.
        if (!SmaatoInterstitialManager.smaatoInterstitial.c()) {
            SmaatoInterstitialManager.smaatoInterstitial.e();
            manager.loadAdByType(activity);
            Log.e(SmaatoInterstitialManager.smaatoTag, "smaatoInterstitial onFailed requst");
            manager.lastRequestTime = System.currentTimeMillis();
        }
    }
}
