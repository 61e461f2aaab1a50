/*
 * Wraps a Facebook native ad whose placement key is read from manifest meta-data chosen by the
 * AdSize. The SDK object is created at construction by refreshAd and reports through a
 * FacebookNativeAdListener given this ad and the listener list, which setAdListener keeps adding
 * to; loadAd only starts the SDK request.
 */
package com.nordetix.ad.bean;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.nordetix.ad.R;
import com.nordetix.ad.inf.AdListener;
import com.nordetix.image.loader.AppUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class FacebookNativeAd extends Ad {
    private com.facebook.ads.NativeAd nativeAd;
    private List<AdListener> mAdListeners;
    View mAdContainer;
    AdSize size1;
    boolean mLoadedAd = false;
    String mAdKey;

    public FacebookNativeAd(Context context, AdSize size)
            throws IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException {
        super(context, size);
        this.size1 = size;
        // Only the two Facebook native sizes set a key; any other size leaves mAdKey null when the
        // SDK object is built.
        if (size == AdSize.FACEBOOK_NATIVE_HOME) {
            mAdKey = AppUtils.getMetaDataString(context,
                    context.getString(R.string.facebook_key_native_home));
            Log.e("FacebookNativeAd", "1 FacebookNativeAd onAdLoaded" + mAdKey);
        } else if (size == AdSize.FACEBOOK_NATIVE_SHARE) {
            mAdKey = AppUtils.getMetaDataString(context,
                    context.getString(R.string.facebook_key_native_share));
            Log.e("FacebookNativeAd", "2 FacebookNativeAd onAdLoaded" + mAdKey);
        }
        mAdListeners = new ArrayList<AdListener>();
        refreshAd(mContext);
    }


    final void refreshAd(Context mContext) {
        // Any previous SDK object is destroyed before it is replaced, so calling this again starts
        // over with a fresh object and a fresh listener wrapper.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        nativeAd = new com.facebook.ads.NativeAd(mContext, mAdKey);
        nativeAd.setAdListener(new FacebookNativeAdListener(this, mAdListeners));
    }


    public void bindAdContainer(View container) {
        mAdContainer = container;
    }

    @Override
    public void loadAd() {
        nativeAd.loadAd();
    }

    @Override
    public synchronized void setAdListener(AdListener listener) {
        mAdListeners.add(listener);
    }

    @Override
    public void show() {

    }

    @Override
    public synchronized void release() {
        if (mAdListeners != null) {
            mAdListeners.clear();
        }
        // nativeAd is nulled after destroy, so refreshAd must run again before loadAd can be used.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

}
