/*
 * Same flow as AdmobBanner: buildBanner creates an AdView under the native-banner key, loadAd
 * swaps it into the root and requests an ad, and the lifecycle calls go to the view. This banner
 * uses a fixed size instead of the smart size.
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
 * <p>描述：Admob Native banner 类型</p>
 */
public class AdmobNativeBanner extends Banner {
    private AdView mAdView;

    /**
     * 构造方法
     **/
    public AdmobNativeBanner(ViewGroup root) throws CouldNotFindAdKeyException {
        super(root, R.string.admob_key_native_banner);
    }


    @Override
    public void buildBanner() {
        mAdView = new AdView(getRoot().getContext());
        // Fixed 320 by 65 dp, so the width does not follow the screen as SMART_BANNER does.
        AdSize adSize = new AdSize(320, 65);
        mAdView.setAdSize(adSize);
        mAdView.setAdUnitId(getAdKey());
    }

    @Override
    public void loadAd() {
        ViewGroup root = getRoot();
        root.removeAllViewsInLayout();
        root.addView(mAdView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    protected void destroy() {
        // The null check makes releasing a never-built banner harmless.
        if (mAdView != null) {
            mAdView.destroy();
        }
    }

    @Override
    public void setOnAdStateChangeListener(final OnAdStateChangeListener listener) {
        // buildBanner must have run first, because mAdView is created there.
        mAdView.setAdListener(new AdmobNativeBannerListener(this, listener));

    }

    @Override
    public void resume() {
        super.resume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (mAdView != null) {
            mAdView.pause();
        }
    }
}
