/*
 * Keeps five AdMob interstitials, one per price tier, in static fields that the tier listeners
 * share. The first getInstance builds the manager, and each init method creates its tier's ad
 * once, requests a load, stamps the load time and attaches the tier listener. Later getInstance
 * calls only replace the static activity. The listeners read and write the static fail counts,
 * load times, autoShowPending and showing. In the super-high and very-high listeners, a fresh load
 * is shown at once when autoShowPending is set and nothing is showing.
 */
package com.nordetix.adnew.interstitial;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobInterstitialManager {

    /**
     * These are static, so the ads outlive the instance and the listeners reach them without going
     * through the manager reference; each stays null until its init method runs.
     */
    static InterstitialAd superHighAd, veryHighAd, highAd, mediumAd, lowAd;
    /**
     * Millisecond time of each tier's most recent load request, written here and again whenever a
     * listener requests a new ad.
     */
    static long superHighLoadTime, veryHighLoadTime, highLoadTime, mediumLoadTime, lowLoadTime;
    /**
     * Failure count per tier; the super-high and very-high listeners reset it to 0 on a load and
     * retry only while it stays below 5.
     */
    static int superHighFailCount, veryHighFailCount, highFailCount, mediumFailCount, lowFailCount;
    public static Activity activity;
    private static AdMobInterstitialManager instance;
    static String logTag = "Ad_ACME_PRICE_FLOOR";
    /**
     * A pending request for an automatic show. The first listener whose ad loads while showing is
     * false clears this flag and shows its ad, so one request opens at most one ad.
     */
    static boolean autoShowPending;
    /**
     * True from an automatic show until that ad closes; it keeps a second automatic show from
     * starting on top of the first.
     */
    public static boolean showing;

    /**
     * Only the first call's activity is used to build the ads; later calls replace the static
     * activity but do not rebuild anything.
     */
    public static AdMobInterstitialManager getInstance(Activity actvitiy) {
        if (instance == null) {
            instance = new AdMobInterstitialManager(actvitiy);
        } else {
            AdMobInterstitialManager.activity = actvitiy;
        }
        return instance;
    }

    private AdMobInterstitialManager(Activity loadingActivity) {
        activity = loadingActivity;
        initAds();
    }

    /**
     * One request per tier goes out during construction, in order from super high to low.
     */
    private void initAds() {
        initSuperHighAd("ADMOB_SUPER_HIGH_INTERSTITIAL_UNIT_ID");
        initVeryHighAd("ADMOB_VERY_HIGH_INTERSTITIAL_UNIT_ID");
        initHighAd("ADMOB_HIGH_INTERSTITIAL_UNIT_ID");
        initMediumAd("ADMOB_MEDIUM_INTERSTITIAL_UNIT_ID");
        initLowAd("ADMOB_LOW_INTERSTITIAL_UNIT_ID");
    }

    private void initSuperHighAd(String adUnitId) {
        // Because the ad is static, the null check keeps this a one-time setup even if initAds ran
        // again.
        if (superHighAd == null) {
            superHighAd = new InterstitialAd(activity);
            superHighAd.setAdUnitId(adUnitId);
            // A freshly created ad is neither loading nor loaded, so on first creation this branch
            // always runs.
            if (!superHighAd.isLoading() && !superHighAd.isLoaded()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                superHighAd.loadAd(adRequest);
                superHighLoadTime = System.currentTimeMillis();
            }
            superHighAd.setAdListener(new SuperHighInterstitialListener(this));
        }
    }

    private void initVeryHighAd(String adUnitId) {
        if (veryHighAd == null) {
            veryHighAd = new InterstitialAd(activity);
            veryHighAd.setAdUnitId(adUnitId);
            if (!veryHighAd.isLoading() && !veryHighAd.isLoaded()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                veryHighAd.loadAd(adRequest);
                veryHighLoadTime = System.currentTimeMillis();
            }
            veryHighAd.setAdListener(new VeryHighInterstitialListener(this));
        }
    }

    private void initHighAd(String adUnitId) {
        if (highAd == null) {
            highAd = new InterstitialAd(activity);
            highAd.setAdUnitId(adUnitId);
            if (!highAd.isLoading() && !highAd.isLoaded()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                highAd.loadAd(adRequest);
                highLoadTime = System.currentTimeMillis();
            }
            highAd.setAdListener(new HighInterstitialListener(this));
        }
    }

    /**
     * Like the other tiers, the first load for the medium ad is requested here.
     */
    private void initMediumAd(String adUnitId) {
        if (mediumAd == null) {
            mediumAd = new InterstitialAd(activity);
            mediumAd.setAdUnitId(adUnitId);
            if (!mediumAd.isLoading() && !mediumAd.isLoaded()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                mediumAd.loadAd(adRequest);
                mediumLoadTime = System.currentTimeMillis();
            }
            mediumAd.setAdListener(new MidInterstitialListener(this));
        }
    }

    private void initLowAd(String adUnitId) {
        if (lowAd == null) {
            lowAd = new InterstitialAd(activity);
            lowAd.setAdUnitId(adUnitId);
            if (!lowAd.isLoading() && !lowAd.isLoaded()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                lowAd.loadAd(adRequest);
                lowLoadTime = System.currentTimeMillis();
            }
            lowAd.setAdListener(new LowInterstitialListener(this));
        }
    }
}
