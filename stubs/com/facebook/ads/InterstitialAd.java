// Stand-in for Facebook Audience Network's InterstitialAd: it never loads; loadAd answers "no fill".
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad, NoFill.ListenerSource {
    private InterstitialAdListener listener;

    /**
     * Context and placement id are ignored, and no request is ever made.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public AdListener getListener() {
        return listener;
    }

    @Override
    public void loadAd() {
        NoFill.report(this, this);
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }

    @Override
    public void destroy() {
        listener = null;
    }
}
