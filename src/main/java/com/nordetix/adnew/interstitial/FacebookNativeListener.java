/*
 * Handles the Facebook native ad that a NativeAdLoader requested. On a load it marks the loader's
 * adLoaded, hides the AdMob view, renews the AdChoices view, fills the inflated layout through
 * bindNativeAd, shows the container and signals onNativeAdShown. It also logs impressions and
 * clicks to the home or share stats picked by placement id, and attaches a touch listener that
 * logs which part was pressed. Errors are only logged, so an AdMob ad that has already loaded
 * stays visible.
 */
package com.nordetix.adnew.interstitial;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.nordetix.adnew.R;
import com.nordetix.adnew.analytics.HomeNativeStats;
import com.nordetix.adnew.analytics.ShareNativeStats;

class FacebookNativeListener implements AdListener {

    final NativeAdLoader loader;

    FacebookNativeListener(NativeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e(NativeAdLoader.nativeTag, "FaceBookNativeAd failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(final Ad ad) {
        // Loads from an ad this loader has since replaced are ignored.
        if (loader.nativeAd != null && loader.nativeAd == ad) {
            loader.adLoaded = true;
            // Together with adLoaded, hiding the AdMob view lets a Facebook ad replace an AdMob ad
            // that is already showing.
            loader.adMobView.setVisibility(View.GONE);
            // Drops any earlier interaction registration, because bindNativeAd registers adView
            // again below.
            loader.nativeAd.unregisterView();
            // The container is looked up inside the adView that loadFacebook inflated for this
            // request.
            FrameLayout adChoicesContainer = (FrameLayout) loader.adView.findViewById(R.id.facebook_native_ad_choices_container);
            if (loader.adChoicesView != null) {
                adChoicesContainer.removeView(loader.adChoicesView);
                loader.adChoicesView = null;
            }
            // The old choices view is removed just above, so this always runs and inserts a new
            // choices view at index 0.
            if (loader.adChoicesView == null) {
                loader.adChoicesView = new AdChoicesView(loader.activity, loader.nativeAd, true);
                adChoicesContainer.addView(loader.adChoicesView, 0);
            }
            NativeAdLoader.bindNativeAd(loader.nativeAd, loader.adView, loader.activity);
            // loadFacebook hid the container before the request; it becomes visible here, after
            // the layout has been filled.
            loader.container.setVisibility(View.VISIBLE);
            if (loader.listener != null) {
                loader.listener.onNativeAdShown();
            }
            if (loader.facebookPlacementId == "FACEBOOK_HOME_NATIVE_PLACEMENT_ID") {
                HomeNativeStats.logFbImpression(loader.activity);
                Log.e(NativeAdLoader.nativeTag, "Home FaceBookNativeAd onAdLoaded");
            } else if (loader.facebookPlacementId == "FACEBOOK_SHARE_NATIVE_PLACEMENT_ID") {
                ShareNativeStats.logFbImpression(loader.activity);
                Log.e(NativeAdLoader.nativeTag, "Share FaceBookNativeAd onAdLoaded");
            }
            // The touch listener only logs and returns false, so the ad's own click handling still
            // receives the touch.
            loader.nativeAd.setOnTouchListener(new NativeAdTouchListener(this));
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (loader.facebookPlacementId == "FACEBOOK_HOME_NATIVE_PLACEMENT_ID") {
            HomeNativeStats.logFbClick(loader.activity);
            Log.e(NativeAdLoader.nativeTag, "Home FaceBookNativeAd Clicked");
        } else if (loader.facebookPlacementId == "FACEBOOK_SHARE_NATIVE_PLACEMENT_ID") {
            ShareNativeStats.logFbClick(loader.activity);
            Log.e(NativeAdLoader.nativeTag, "Share FaceBookNativeAd Clicked");
        }
    }

    /**
     * Nothing is logged here; the impression stats are written in onAdLoaded.
     */
    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
