/*
 * Turns Facebook native ad events into the banner's state events and draws the ad when it loads. A
 * click is reported as opened, a load is reported and then rendered into the banner's root, and an
 * error is reported only while the banner is unreleased.
 */
package com.nordetix.ad.banner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.nordetix.ad.R;
import com.nordetix.ad.inf.OnAdStateChangeListener;

class FacebookNativeBannerListener implements AdListener {

    final FacebookNativeBanner banner;

    private OnAdStateChangeListener listener;

    public FacebookNativeBannerListener(FacebookNativeBanner banner, OnAdStateChangeListener listener) {
        this.banner = banner;
        this.listener = listener;
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (listener != null) {
            listener.onAdOpened();
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (listener != null) {
            listener.onAdLoaded();
        }

        // Rendering comes after the notification, so the listener hears of the load before the
        // view appears.
        renderNativeAd((NativeAd) ad);
    }

    private void renderNativeAd(NativeAd nativeAd) {
        ViewGroup root = banner.getRoot();
        root.removeAllViewsInLayout();
        // A destroyed banner still has its root cleared, but nothing new is inflated.
        if (root == null || banner.mIsDestroied) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(root.getContext());
        // The root is passed for layout params but the view is not attached yet; it is added only
        // after it has been filled.
        View bannerView = inflater.inflate(R.layout.com_nordetix_ad_sdk_facebook_native_banner, root, false);
        Button adButton = (Button) bannerView.findViewById(R.id.banner_native_ad_btn);
        TextView adDesc = (TextView) bannerView.findViewById(R.id.banner_native_ad_desc);
        TextView adTitle = (TextView) bannerView.findViewById(R.id.banner_native_ad_title);
        ImageView adIcon = (ImageView) bannerView.findViewById(R.id.banner_native_ad_icon);
        NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), adIcon);
        adButton.setText(nativeAd.getAdCallToAction());
        adDesc.setText(nativeAd.getAdBody());
        adTitle.setText(nativeAd.getAdTitle());
        // Registering the filled view lets Facebook handle taps on it, and those taps come back
        // through onAdClicked.
        nativeAd.registerViewForInteraction(bannerView);
        // The root is cleared again just before the add, so it holds only this view.
        root.removeAllViewsInLayout();
        root.addView(bannerView);

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Failures are suppressed after release, so a released banner reports nothing to the
        // container's fallback chain.
        if (listener != null && !banner.isReleased()) {
            listener.onAdLoadFailed(adError.getErrorCode());
        }

    }
}
