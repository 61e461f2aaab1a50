// Stand-in for Smaato SOMA's Interstitial: it is never ready; each load answers onFailedToLoadAd
// on the main thread after FAIL_DELAY_MS, like a request that comes back empty.
package com.smaato.soma.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.smaato.soma.AdSettings;

public class Interstitial implements Runnable {
    static final long FAIL_DELAY_MS = 30000;

    private final AdSettings adSettings = new AdSettings();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;

    public Interstitial(Context context) {
    }

    public AdSettings getAdSettings() {
        return adSettings;
    }

    public void setLocationUpdateEnabled(boolean enabled) {
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void asyncLoadNewBanner() {
        handler.postDelayed(this, FAIL_DELAY_MS);
    }

    public boolean isInterstitialReady() {
        return false;
    }

    public void show() {
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onFailedToLoadAd();
        }
    }
}
