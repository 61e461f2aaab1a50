/*
 * Callbacks fired by NativeAdLoader's listeners: onNativeAdReady after an AdMob native load,
 * onNativeAdShown after a Facebook ad is bound.
 */
package com.nordetix.adnew.callback;

public interface AdLoadCallback {

    void onNativeAdReady();

    void onNativeAdShown();
}
