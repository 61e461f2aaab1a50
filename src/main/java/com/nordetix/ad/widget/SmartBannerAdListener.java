/*
 * Facebook listener for SmartBannerLayout that lets only one outcome act. A load notifies the
 * layout's ready listener; an error switches to AdMob when mBackup is 1.
 */
package com.nordetix.ad.widget;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class SmartBannerAdListener implements AdListener{
    private final SmartBannerLayout layout;
    /**
     * Stays false when a load arrives with no ready listener set, or when an error arrives with
     * mBackup other than 1. In those cases a later callback can still act.
     */
    boolean adHandled;//广告已经处理了

    SmartBannerAdListener(SmartBannerLayout layout){
        this.layout = layout;
    }

    //广告加载失败
    @Override
    public void onError(Ad ad, AdError adError) {
        if (!adHandled){
            if (layout.mBackup == 1){
                adHandled = true;
                layout.showAdmobAd();
            }else if (layout.mBackup == 2){

            }
        }
    }
    //广告加载成功
    @Override
    public void onAdLoaded(Ad ad) {
        if (!adHandled){
            if (layout.adReadyListener != null){
                adHandled = true;
                layout.adReadyListener.onAdReady();
            }
        }
    }
    //点击了广告
    @Override
    public void onAdClicked(Ad ad) {

    }
    //展示了广告
    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
