/*
 * Loads one native ad slot from two networks at once. load first requests an AdMob native express
 * ad into the given view, which stays hidden. It then inflates a fresh Facebook layout into the
 * container and requests a Facebook ad. Both listeners work on this object's fields: a Facebook
 * load sets adLoaded and hides the AdMob view, while an AdMob load shows only if no Facebook ad
 * has bound. Each request is logged to the home or share stats chosen by the ids passed in. A
 * listener set with setListener receives the ready and shown callbacks that arrive after it is
 * set.
 */
package com.nordetix.adnew.interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.nordetix.adnew.R;
import com.nordetix.adnew.callback.AdLoadCallback;
import com.nordetix.adnew.analytics.HomeNativeStats;
import com.nordetix.adnew.analytics.ShareNativeStats;

public class NativeAdLoader {

    Activity activity;
    String facebookPlacementId, admobAdUnitId;
    LinearLayout container;
    LinearLayout adView;
    /**
     * The AdChoices view currently inside adView; it is replaced on each Facebook load.
     */
    AdChoicesView adChoicesView;
    NativeAd nativeAd;
    NativeExpressAdView adMobView;
    AdLoadCallback listener;

    /**
     * Set once a Facebook ad binds, and this class never resets it, so for this loader every later
     * AdMob load stays hidden.
     */
    boolean adLoaded;

    static String nativeTag = "Ad_native";

    public NativeAdLoader(Activity activity, String facebookPlacementId, String admobAdUnitId, LinearLayout container, NativeExpressAdView adMobView) {
        this.activity = activity;
        this.facebookPlacementId = facebookPlacementId;
        this.admobAdUnitId = admobAdUnitId;
        this.container = container;
        this.adMobView = adMobView;
    }

    public void load() {
        loadAdMob();
        loadFacebook();
    }

    private void loadAdMob() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adMobView.loadAd(adRequest);
        // Hidden right after the request, so nothing appears until AdMobNativeListener reveals the
        // view on load.
        adMobView.setVisibility(View.GONE);
        if (admobAdUnitId == "ADMOB_HOME_NATIVE_UNIT_ID") {
            HomeNativeStats.logAdmobRequest(activity);
            Log.e(nativeTag, "admob home native request");
        } else if (admobAdUnitId == "ADMOB_SHARE_NATIVE_UNIT_ID") {
            ShareNativeStats.logAdmobRequest(activity);
            Log.e(nativeTag, "admob share native request");
        }
        adMobView.setAdListener(new AdMobNativeListener(this));
    }

    private void loadFacebook() {
        // Each load inflates a new layout with no parent and puts it in the emptied container, so
        // no views from a previous ad remain.
        adView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.mk_home_native_ad_new1, null);
        container.setVisibility(View.GONE);
        container.removeAllViews();
        container.addView(adView);
        // The previous ad is destroyed and replaced. Its listener then sees a different nativeAd
        // and ignores any late load from it.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        nativeAd = new NativeAd(activity, facebookPlacementId);
        nativeAd.setAdListener(new FacebookNativeListener(this));
        nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
        if (facebookPlacementId == "FACEBOOK_HOME_NATIVE_PLACEMENT_ID") {
            HomeNativeStats.logFbRequest(activity);
            Log.e(nativeTag, "Home facebook Native request");
        } else if (facebookPlacementId == "FACEBOOK_SHARE_NATIVE_PLACEMENT_ID") {
            ShareNativeStats.logFbRequest(activity);
            Log.e(nativeTag, "Share facebook Native request");
        }
    }

    public static void bindNativeAd(NativeAd nativeAd, View adView, Context context) {
        ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
        // Setting the MediaView
        MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
        // Video autoplay follows the global AdSettings flags rather than a per-ad choice.
        nativeAdMedia.setAutoplay(AdSettings.isVideoAutoplay());
        nativeAdMedia.setAutoplayOnMobile(AdSettings.isVideoAutoplayOnMobile());
        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(View.VISIBLE);
        nativeAdTitle.setText(nativeAd.getAdTitle());
        nativeAdBody.setText(nativeAd.getAdBody());
        NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);
        NativeAd.Image adCoverImage = nativeAd.getAdCoverImage();
        int originalWidth = adCoverImage.getWidth();
        int originalHeight = adCoverImage.getHeight();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Before layout the view width is 0, so the screen width is used instead.
        int targetWidth = adView.getWidth() > 0 ? adView.getWidth() : displayMetrics.widthPixels;
        // Scale the cover to the target width, capped at a third of the screen height
        int height = Math.min((int) ((double) targetWidth / originalWidth * originalHeight), displayMetrics.heightPixels / 3);
        // For example, a 1200×628 cover on a 1080×1920 screen gives 1080 / 1200 × 628 = 565 px,
        // which is under the 640 px cap, so the media view is 1080×565.
        nativeAdMedia.setLayoutParams(new RelativeLayout.LayoutParams(targetWidth, height));
        nativeAdMedia.setNativeAd(nativeAd);
        // Registering adView makes the whole inflated layout respond to clicks for this ad;
        // FacebookNativeListener unregisters it before the next bind.
        nativeAd.registerViewForInteraction(adView);
    }

    public void setListener(AdLoadCallback listener) {
        this.listener = listener;
    }
}
