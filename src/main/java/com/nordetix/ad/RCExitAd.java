/*
 * Loads an exit-screen native ad. loadAd requests a Facebook NativeAd whose callbacks go to an
 * ExitFacebookAdListener built with this object. loadCustomNativeAd builds house-ad data from
 * AdManager's next app, or from the configured backup app, and passes it to the NativeAdListener.
 * release destroys the Facebook ad and drops the context.
 */
package com.nordetix.ad;

import android.content.Context;

import com.facebook.ads.NativeAd;
import com.nordetix.ad.bean.CustomNativeAdData;
import com.nordetix.ad.inf.NativeAdListener;
import com.nordetix.ad.utils.EventUtilQuit;
import com.nordetix.apps.bean.AppInfo;
import com.nordetix.apps.db.AdManager;

public class RCExitAd
{

    private String mFacebookKey;
    NativeAd mFacebookNativeAd;
    Context mContext;
    NativeAdListener mListener;

    public RCExitAd(Context activityContext )
    {
        initRCAd(activityContext);
    }

    private void initRCAd(Context mActivityContext) {
        this.mContext = mActivityContext;
    }
    
    /**
     * 设置广告点击回调
     * 
     * @param adListener
     */
    public void setAdStateChangeListener( NativeAdListener adListener )
    {
        this.mListener = adListener;
    }
    public void loadAd(){
        loadNativeAd();
    }

    public void loadNativeAd() {
        loadFacebookAd("YOUR_FACEBOOK_NATIVE_PLACEMENT_ID");
    }

    /**
     * Does nothing when neither source yields an app. setAdStateChangeListener must have been
     * called first, because mListener is used without a null check.
     */
    final void loadCustomNativeAd() {
        AppInfo appInfo = AdManager.nextAd(mContext);
        if (appInfo == null) {
            appInfo = RCAdConfigration.getBackUpAndroidApp();
        }
        if (appInfo != null) {
            CustomNativeAdData data = new CustomNativeAdData(appInfo);
            // The click and impression runnables each receive this object and the chosen app.
            data.setClickTask(new ExitAdClickRunnable(this, appInfo));
            data.setApplyTask(new ExitAdImpressionRunnable(this, appInfo));
            mListener.onAdLoaded(data);
        }
    }

    final void loadFacebookAd(String facebookKey) {
        // Any earlier Facebook ad is destroyed before it is replaced, so repeated loads leave only
        // one live instance.
        if (mFacebookNativeAd != null) {
            mFacebookNativeAd.destroy();
        }
        mFacebookNativeAd = new NativeAd(mContext, facebookKey);
        mFacebookNativeAd.setAdListener(new ExitFacebookAdListener(this));
        // MediaCacheFlag.ALL asks the Facebook SDK to prefetch all media assets; a request event
        // is recorded right after.
        mFacebookNativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
        EventUtilQuit.QuitNative.FB_request(mContext);
    }



    public boolean isHasExitAd(){


        // Reports true regardless of whether any ad has loaded.
        return true;

    }


    public void release() {
        if (mFacebookNativeAd !=null) {
            mFacebookNativeAd.destroy();
            mFacebookNativeAd = null;
        }
        // The listener is kept; only the Facebook ad and the context are cleared.
        mContext = null;
    }
}
