/*
 * Supplies an AdMob smart banner as one Banner choice. buildBanner creates the AdView with the ad
 * unit id resolved by Banner, and loadAd puts the view into the root and requests an ad. Pause,
 * resume and destroy are passed on to the view.
 */
package com.nordetix.ad.banner;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.nordetix.ad.R;
import com.nordetix.ad.exception.CouldNotFindAdKeyException;
import com.nordetix.ad.inf.OnAdStateChangeListener;

/**
 * <p>描述：Admob 广告banner兼容类</p>
 */
public class AdmobBanner extends Banner {
    private AdView mAdmobAd;

    /**
     * 构造方法
     **/
    public AdmobBanner(ViewGroup root) throws CouldNotFindAdKeyException {
        super(root, R.string.admob_key_banner);
    }


    @Override
    public void buildBanner() {
        mAdmobAd = new AdView(getRoot().getContext());
        // SMART_BANNER lets AdMob size the banner to the screen width.
        mAdmobAd.setAdSize(AdSize.SMART_BANNER);
        mAdmobAd.setAdUnitId(getAdKey());
    }

    @Override
    public void loadAd() {
        ViewGroup root = getRoot();
        // The root is emptied first so that it holds only this banner's view.
        root.removeAllViewsInLayout();
        root.addView(mAdmobAd);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdmobAd.loadAd(adRequest);
    }

    @Override
    public void destroy() {
        // The null check lets release run on a banner whose buildBanner was never called.
        if (mAdmobAd != null) {
            mAdmobAd.destroy();
        }
    }

    @Override
    public void setOnAdStateChangeListener(final OnAdStateChangeListener listener) {
        // buildBanner must have run first, because mAdmobAd is created there.
        mAdmobAd.setAdListener(new AdmobBannerListener(this, listener));
    }

    @Override
    public void resume() {
        super.resume();
        if (mAdmobAd != null) {
            mAdmobAd.resume();
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (mAdmobAd != null) {
            mAdmobAd.pause();
        }
    }
}
