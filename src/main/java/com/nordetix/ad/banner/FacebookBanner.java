/*
 * Shows a Facebook banner of fixed 50 height as one Banner choice. buildBanner creates the view
 * with the ad key, loadAd swaps it into the root and loads it, and events go through
 * FacebookBannerListener. Pause and resume keep the base no-ops.
 */
package com.nordetix.ad.banner;

import android.view.ViewGroup;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.nordetix.ad.R;
import com.nordetix.ad.exception.CouldNotFindAdKeyException;
import com.nordetix.ad.inf.OnAdStateChangeListener;

public class FacebookBanner extends Banner {


    private AdView mFacebookAd;

    /**
     * 构造
     */
    public FacebookBanner(ViewGroup root) throws CouldNotFindAdKeyException {
        super(root, R.string.facebook_key_banner);
    }

    @Override
    public void buildBanner() {
        mFacebookAd = new AdView(getRoot().getContext(), getAdKey(), AdSize.BANNER_HEIGHT_50);
    }

    @Override
    public void loadAd() {
        getRoot().removeAllViewsInLayout();
        getRoot().addView(mFacebookAd);
        mFacebookAd.loadAd();
    }

    @Override
    protected void destroy() {
        // The null check lets release run before buildBanner.
        if (mFacebookAd != null) {
            mFacebookAd.destroy();
        }
    }

    @Override
    public void setOnAdStateChangeListener(final OnAdStateChangeListener listener) {
        mFacebookAd.setAdListener(new FacebookBannerListener(this, listener));
    }


}
