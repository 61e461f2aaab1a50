/*
 * Loads a Facebook native ad without a view of its own. FacebookNativeBannerListener inflates the
 * banner layout and adds it to the root once the ad loads. buildBanner must run before loadAd and
 * setOnAdStateChangeListener, which use the NativeAd it creates.
 */
package com.nordetix.ad.banner;

import android.view.ViewGroup;

import com.facebook.ads.NativeAd;
import com.nordetix.ad.R;
import com.nordetix.ad.exception.CouldNotFindAdKeyException;
import com.nordetix.ad.inf.OnAdStateChangeListener;

public class FacebookNativeBanner extends Banner {

    /**
     * Set by destroy and checked by the listener, so a load that finishes after destroy is not
     * rendered.
     */
    boolean mIsDestroied = false;
    private NativeAd nativeAd;

    public FacebookNativeBanner(ViewGroup root) throws CouldNotFindAdKeyException {
        super(root, R.string.facebook_key_native_banner);
    }

    @Override
    public void loadAd() {
        nativeAd.loadAd();
    }

    @Override
    public void destroy() {
        mIsDestroied = true;
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    public void setOnAdStateChangeListener(final OnAdStateChangeListener listener) {
        nativeAd.setAdListener(new FacebookNativeBannerListener(this, listener));
    }

    @Override
    public void buildBanner() {
        nativeAd = new NativeAd(getRoot().getContext(), getAdKey());
    }

}
