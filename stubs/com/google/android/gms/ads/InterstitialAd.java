// Stand-in for Google Mobile Ads' InterstitialAd: it never loads; loadAd answers "no fill".
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd implements NoFill.ListenerSource {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public AdListener getAdListener() {
        return adListener;
    }

    /**
     * Needs no ad unit id first, unlike the library, which throws.
     */
    public void loadAd(AdRequest request) {
        NoFill.report(this);
    }

    public boolean isLoading() {
        return false;
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
