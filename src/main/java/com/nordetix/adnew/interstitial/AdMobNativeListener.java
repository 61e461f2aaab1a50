/*
 * Handles AdMob native express events for one NativeAdLoader. On a load it reveals the AdMob view,
 * signals onNativeAdReady and logs an impression to the home or share stats picked by unit id,
 * unless a Facebook ad has already taken the slot. Clicks are logged the same way, and failures,
 * opens and closes are only logged.
 */
package com.nordetix.adnew.interstitial;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.nordetix.adnew.analytics.HomeNativeStats;
import com.nordetix.adnew.analytics.ShareNativeStats;

class AdMobNativeListener extends AdListener {

    final NativeAdLoader loader;

    AdMobNativeListener(NativeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdLoaded() {
        // FacebookNativeListener sets adLoaded when its ad binds; after that, an AdMob load leaves
        // the view hidden, so the Facebook ad keeps the slot.
        if (!loader.adLoaded) {
            loader.adMobView.setVisibility(View.VISIBLE);
            if (loader.listener != null) {
                loader.listener.onNativeAdReady();
            }
            if (loader.admobAdUnitId == "ADMOB_HOME_NATIVE_UNIT_ID") {
                HomeNativeStats.logAdmobImpression(loader.activity);
                Log.e(NativeAdLoader.nativeTag, "admob Home native onAdLoaded");
            } else if (loader.admobAdUnitId == "ADMOB_SHARE_NATIVE_UNIT_ID") {
                ShareNativeStats.logAdmobImpression(loader.activity);
                Log.e(NativeAdLoader.nativeTag, "admob Share native onAdLoaded");
            }
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e(NativeAdLoader.nativeTag, "admob native onAdFailedToLoad" + errorCode);
    }

    @Override
    public void onAdOpened() {
        Log.e(NativeAdLoader.nativeTag, "admob native onAdOpened");
    }

    @Override
    public void onAdLeftApplication() {
        // Leaving the app after a tap is what gets counted as a click here, and it goes to the
        // stats class that matches the unit id.
        if (loader.admobAdUnitId == "ADMOB_HOME_NATIVE_UNIT_ID") {
            HomeNativeStats.logAdmobClick(loader.activity);
            Log.e(NativeAdLoader.nativeTag, "admob Home native click");
        } else if (loader.admobAdUnitId == "ADMOB_SHARE_NATIVE_UNIT_ID") {
            ShareNativeStats.logAdmobClick(loader.activity);
            Log.e(NativeAdLoader.nativeTag, "admob Share native click");
        }
    }

    @Override
    public void onAdClosed() {
        Log.e(NativeAdLoader.nativeTag, "admob native onAdClosed");
    }
}
