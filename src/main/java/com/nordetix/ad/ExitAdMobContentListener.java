/*
 * Receives a loaded AdMob native content ad for the exit ad and fills the content view given at
 * construction with that ad.
 */
package com.nordetix.ad;

import android.util.Log;

import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

/**
 * <p>描述：Admob广告回调监听器</p>
 *  描述：实际是接收到admob广告后，用来populate 界面的。
 */

class ExitAdMobContentListener implements NativeContentAd.OnContentAdLoadedListener {

    final RCExitAdAdMob exitAdMob;
    final NativeContentAdView contentView;

    ExitAdMobContentListener(RCExitAdAdMob exitAdMob, NativeContentAdView adView) {
        this.exitAdMob = exitAdMob;
        this.contentView = adView;
    }

    @Override
    public void onContentAdLoaded(NativeContentAd nativeContentAd) {
        Log.e("admob", "admob me Exit onContentAdLoaded ");
        // The exit ad's listener is notified before the view is populated, so it hears of the load
        // before the view holds the ad's content.
        exitAdMob.mListener.onAdLoaded();
        exitAdMob.populateContentAdView(nativeContentAd, contentView);
    }

}
