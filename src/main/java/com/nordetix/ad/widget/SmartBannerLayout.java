/*
 * Shows one banner inside a LinearLayout, choosing between a Facebook banner and an AdMob smart
 * banner at construction. If the stored consum_data value in nocrop_addata is above 0, no ad is
 * created at all. Otherwise the FBNATIVE_AND_ADMOBBANNER type or an empty Facebook key leads
 * straight to AdMob, while a Facebook banner is loaded with a SmartBannerAdListener that receives
 * this layout. showAdmobAd swaps the Facebook view for AdMob; pause and resume reach only the
 * AdMob view, and destroy stops later swaps and destroys both views.
 */
package com.nordetix.ad.widget;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nordetix.ad.R;
import com.nordetix.image.loader.AppUtils;

public class SmartBannerLayout extends LinearLayout {

    OnAdReadyListener adReadyListener;
    /**
     * Set from the SmartBanner backup attribute when XML attributes are given; defaults to
     * BACKUP_ADMOB.
     */
    int mBackup = BACKUP_ADMOB;

    private static final int BACKUP_NONE = 0;
    private static final int BACKUP_ADMOB = 1;
    private static final int BACKUP_MOPUB = 2;

    private AdView mAdmobAd;
    private com.facebook.ads.AdView mFacebookAd;

    /**
     * Only the constructor with an explicit type changes it; the XML and plain constructors keep
     * ALL, which tries Facebook first.
     */
    private SmartNativeBannerLayout.TYPE adType = SmartNativeBannerLayout.TYPE.ALL;
    private AdViewBuilder adViewBuilder;
    private boolean isDestroy;

    public SmartBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SmartBannerLayout(Context context) {
        super(context);
        init(context, null);
    }

    public SmartBannerLayout(Context context, SmartNativeBannerLayout.TYPE type) {
        super(context);
        adType = type;
        init(context, null);
    }

    public void setAdReadyListener(OnAdReadyListener adReadyListener) {
        this.adReadyListener = adReadyListener;
    }

    private void init(Context context, AttributeSet attrs) {
        analyzeAttrs(context, attrs);

        String facebookKey;
        boolean dataComsum = false;


        SharedPreferences sp = context.getSharedPreferences("nocrop_addata", Activity.MODE_PRIVATE);
        int consum = sp.getInt("consum_data", 0);
        // Any positive stored value skips both networks and leaves the layout empty.
        dataComsum = consum > 0;

        if (!dataComsum) {
            if (adType == SmartNativeBannerLayout.TYPE.FBNATIVE_AND_ADMOBBANNER) {
                showAdmobAd();
            } else {
                facebookKey = AppUtils.getMetaDataString(context,
                        context.getString(R.string.facebook_key_banner));
                if (!TextUtils.isEmpty(facebookKey)) {
                    if (!isDestroy) {
                        mFacebookAd = new com.facebook.ads.AdView(context, facebookKey,
                                AdSize.BANNER_HEIGHT_50);
                        mFacebookAd.setAdListener(new SmartBannerAdListener(this));
                        addView(mFacebookAd);
                        mFacebookAd.loadAd();
                    }
                } else {
                    showAdmobAd();
                }
            }
        }
    }

    private void analyzeAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SmartBanner);
            mBackup = a.getInt(R.styleable.SmartBanner_backup, BACKUP_ADMOB);
            a.recycle();
        }
    }

    final void showAdmobAd() {
        // The mAdmobAd check keeps repeated calls from building a second AdMob view, and isDestroy
        // stops creation once destroy has run.
        if (!isDestroy && mAdmobAd == null) {
            if (mFacebookAd != null) {
                mFacebookAd.destroy();
                mFacebookAd = null;
            }
            // All children are removed before the key check, so with an empty AdMob key the layout
            // ends up with no banner.
            removeAllViews();
            String admobkey = AppUtils.getMetaDataString(getContext(),
                    getContext().getString(R.string.admob_key_banner));
            if (!TextUtils.isEmpty(admobkey)) {
                if (adViewBuilder == null) {
                    adViewBuilder = new AdViewBuilder(this);
                }
                mAdmobAd = adViewBuilder.createAdView(getContext(), admobkey);
                addView(mAdmobAd);
                mAdmobAd.loadAd(new AdRequest.Builder().build());
            }
        }
    }

    public interface OnAdReadyListener {
        void onAdReady();
    }

    public void pause() {
        if (mAdmobAd != null) {
            mAdmobAd.pause();
        }
    }

    public void destroy() {
        isDestroy = true;
        if (mAdmobAd != null) {
            mAdmobAd.destroy();
        }
        if (mFacebookAd != null) {
            mFacebookAd.destroy();
        }
    }

    public void resume() {
        if (mAdmobAd != null) {
            mAdmobAd.resume();
        }
    }

    public static class AdViewBuilder {
        final SmartBannerLayout bannerLayout;

        public AdViewBuilder(SmartBannerLayout bannerLayout) {
            this.bannerLayout = bannerLayout;
        }

        public AdView createAdView(Context context, String admobkey) {
            // The cast requires the context to be an Activity; a layout built from an application
            // context throws ClassCastException here.
            AdView mAdmobAdView = new AdView((Activity) context);
            mAdmobAdView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
            mAdmobAdView.setAdUnitId(admobkey);
            // The listener gets this builder, which holds the layout, rather than the layout
            // itself.
            mAdmobAdView.setAdListener(new SmartBannerAdmobListener(this));
            return mAdmobAdView;
        }
    }
}
