/*
 * Passes Facebook native ad callbacks on to the RCExitAd's state listener. A click reports the ad
 * as opened, records a click event and starts loading another Facebook ad. An error reports its
 * code and switches to the custom native ad. A load is passed on only for the ad instance the exit
 * ad currently holds.
 */
package com.nordetix.ad;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.nordetix.ad.bean.FacebookNativeAdData;
import com.nordetix.ad.utils.EventUtilQuit;
import com.nordetix.ad.utils.LogUtil;

/**
 * <p>描述：RCExitAd Facebook 广告监听器</p>
 */
class ExitFacebookAdListener implements AdListener {
    final RCExitAd exitAd;

    ExitFacebookAdListener(RCExitAd exitAd) {
        super();
        this.exitAd = exitAd;
    }


    @Override
    public void onAdClicked(Ad ad) {
        exitAd.mListener.onAdOpened();
        EventUtilQuit.QuitNative.FB_click(exitAd.mContext);
        exitAd.loadFacebookAd("YOUR_FACEBOOK_PLACEMENT_ID");
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError error) {
        int errorType = error.getErrorCode();
        String errorM = error.getErrorMessage();
        // Error 1001 with exactly this no-fill message only adds a log line; the failure is still
        // reported like any other error.
        if (errorType == 1001 && errorM.contains("No fill. We are not able to serve ads to this person.")) {
            LogUtil.i("没有安装过facebook");
        }
        exitAd.mListener.onAdFailedToLoad(error.getErrorCode());
        // Without a Facebook ad the dialog shows the next own app instead.
        exitAd.loadCustomNativeAd();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The identity check drops callbacks from Facebook ads that the exit ad has since
        // replaced. Only the current instance is wrapped and counted as an impression.
        if (exitAd.mFacebookNativeAd != null && exitAd.mFacebookNativeAd == ad) {
            Log.e("smaato", "Quit FaceBookNativeAd onAdLoaded");
            exitAd.mFacebookNativeAd.unregisterView();
            exitAd.mListener.onAdLoaded(new FacebookNativeAdData((NativeAd) ad));
            EventUtilQuit.QuitNative.FB_impression(exitAd.mContext);
        }
    }
}
