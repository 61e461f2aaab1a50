/*
 * Reacts to Facebook native ad results for a SmartNativeBannerLayout, reading and writing the
 * layout's shared flags. A first error that arrives before any success drops the failed ad and
 * falls back to AdMob or the smart banner. Each success shows the first ad, arms the rotation
 * timer when the second ad arrives, and asks loadData for another.
 */
package com.nordetix.ad.widget;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.nordetix.ad.preference.AdConfigPreference;
import com.nordetix.ad.utils.LogUtil;

class NativeBannerAdListener implements AdListener{
    private final SmartNativeBannerLayout layout;

    NativeBannerAdListener(SmartNativeBannerLayout layout){
        this.layout = layout;
    }

    @Override
    public void onError(Ad ad, AdError adError){
        int errorCode = adError.getErrorCode();
        String error = adError.getErrorMessage();
        // Only an error with code 1001 and this no-fill message is recorded; every error still
        // goes on to the fallback check.
        if (errorCode == 1001 && error.contains("No fill. We are not able to serve ads to this person.")){//未安装过facebook
            //保存上一次没有安装facebook的时间
            AdConfigPreference.updateLastNoFacebookTime(layout.mContext);
            LogUtil.i("没有安装过facebook");
        }
        if (!layout.isFacebookSucceed){
            // The fallback runs at most once, because the flag stays set and onAdLoaded also
            // checks it.
            if (!layout.isFacebookErrored){//第一次加载失败
                layout.isFacebookErrored = true;
                if (!layout.isDestroy){
                    ad.destroy();
                    // Dropped from the list so preparNextAd cannot pick it.
                    layout.nativeAds.remove(ad);
                    if (layout.adType == SmartNativeBannerLayout.TYPE.ALL){
                        layout.showAdmobNativeAd();
                    }else {
                        layout.showSmartBanner();
                    }
                }
            }
        }
    }

    @Override
    public void onAdLoaded(Ad ad){
        if (!layout.isDestroy  && !layout.isFacebookErrored){//没有销毁 并且没有处理过 失败消息
            layout.isFacebookSucceed = true;
            if (!layout.isFbAdshow){
                layout.isFbAdshow = true;
                layout.showAd();
            }
            if (layout.nativeAds.size() == 2 ){
                layout.preparNextAd();//准备好下一个布局
                layout.isReadyLoop = true;
                // Example: refreshTime 15000 with the first ad shown 6000 ms ago gives 9000 ms;
                // after more than 15000 ms the value is negative and the swap fires at once.
                long delayTime = layout.refreshTime  - (System.currentTimeMillis() - layout.firstAdShowtime);
                layout.mHandler.removeMessages(0);
                if (delayTime < 0){
                    layout.mHandler.sendEmptyMessage(0);
                }else {
                    layout.mHandler.sendEmptyMessageDelayed(0,delayTime);
                }
            }
            layout.loadData();
        }
    }

    @Override
    public void onAdClicked(Ad ad){

    }

    @Override
    public void onLoggingImpression(Ad ad){

    }
}
