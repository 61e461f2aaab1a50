/*
 * Listens to AdMob events for RCExitAdAdMob but overrides only the load-failure callback, which
 * logs the error code. Every other event keeps the AdListener default.
 */
package com.nordetix.ad;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * <p>描述：RCExitAdAdMob 的 Admob 广告监听，只记录加载失败</p>
 */
class ExitAdMobListener extends AdListener {
    final RCExitAdAdMob exitAd;

    ExitAdMobListener(RCExitAdAdMob exitAd) {
        super();
        this.exitAd = exitAd;
    }


    @Override
    public void onAdFailedToLoad(int i) {
        Log.e("admob", "admob me Exit Content onAdFailedToLoad" + i);

    }
}
