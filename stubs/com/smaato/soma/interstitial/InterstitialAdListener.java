// Stand-in for Smaato SOMA's InterstitialAdListener (the four callbacks the code implements).
package com.smaato.soma.interstitial;

public interface InterstitialAdListener {
    void onReadyToShow();

    void onWillOpenLandingPage();

    void onWillClose();

    void onFailedToLoadAd();
}
