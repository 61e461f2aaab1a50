/*
 * Loads one AdMob native content ad into a caller-supplied NativeContentAdView. loadAd builds an
 * AdLoader with two listeners: an ExitAdMobContentListener, which receives this object and the
 * view, and an ExitAdMobListener for general ad events. The request carries a test device id.
 * populateContentAdView registers the headline, image, call-to-action and logo child views, fills
 * them from the loaded ad, and then binds the ad to the view. release drops the loader and the
 * context.
 */
package com.nordetix.ad;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.nordetix.ad.inf.AdMobNativeAdListener;

import java.util.List;

public class RCExitAdAdMob
{
    /**
     * Set through setAdStateChangeListener; never assigned inside this class.
     */
    AdMobNativeAdListener mListener;
    private AdLoader adLoader;
    /**
     * 包含该native广告的视图
     */
    private NativeContentAdView adView;
    private Context mContext;

    public RCExitAdAdMob(Context activityContext )
    {
        initRCAd(activityContext);
    }

    private void initRCAd(Context mActivityContext) {
        this.mContext = mActivityContext;
    }

    /**
     * 设置广告回调
     * 
     * @param adListener
     */
    public void setAdStateChangeListener( AdMobNativeAdListener adListener )
    {
        this.mListener = adListener;
    }

    public void loadAd(NativeContentAdView adView){
        loadAdMobAd("", adView);
    }




    private void loadAdMobAd(String key, NativeContentAdView adView) {
        // Each load builds a fresh AdLoader and replaces the previous reference.
        adLoader = new AdLoader.Builder(mContext, key).forContentAd(new ExitAdMobContentListener(this, adView))
        .withAdListener(new ExitAdMobListener(this)).build();
        Log.e("admob", "Exit ad loading");
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        adLoader.loadAd(adRequest);
    }


    /**
     * Populates a {@link NativeContentAdView} object with data from a given {@link NativeContentAd}.
     * @param nativeContentAd
     * @param adView
     */
    final void populateContentAdView(NativeContentAd nativeContentAd,
                                            NativeContentAdView adView) {
        // Set the headline view.
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        // Set the image view.
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        // Set the call to action view.
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        // Set the logo view.
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        // The asset views registered above tell the NativeContentAdView which children hold which
        // assets; the text set below goes into the same headline and call-to-action views.
        Log.e("admob", "headline"+nativeContentAd.getHeadline());
        Log.e("admob", "call_to_action"+nativeContentAd.getCallToAction());
        // Set the headline.
        ((TextView) adView.findViewById(R.id.contentad_headline))
                .setText(nativeContentAd.getHeadline());
        ((TextView) adView.findViewById(R.id.contentad_call_to_action))
                .setText(nativeContentAd.getCallToAction());
        // Only the first image is shown. An empty list leaves the image view untouched, so a
        // refilled view keeps whatever drawable it had before.
        List<NativeAd.Image> imageList = nativeContentAd.getImages();
        if(imageList.size()>0){
            ((ImageView)adView.getImageView()).setImageDrawable(imageList.get(0).getDrawable());
        }
        NativeAd.Image logo = nativeContentAd.getLogo();
        // A missing logo is hidden with INVISIBLE rather than GONE, so the layout keeps its space.
        // A present logo is made visible again, which matters when the same view is filled a
        // second time.
        if(logo==null){
            adView.getLogoView().setVisibility(View.INVISIBLE);
        }else{
            ((ImageView)adView.getLogoView()).setImageDrawable(logo.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        // Associate the Content Ad view with the Content Ad object.
        adView.setNativeAd(nativeContentAd);
    }

    public boolean isHasExitAd(){


        // Reports true regardless of load state.
        return true;

    }


    public void release() {
        if (adLoader != null) {
            // Only the loader reference is cleared; the loader is not told to stop a request
            // already in progress.
            adLoader =null;
        }
        mContext = null;
    }
}
