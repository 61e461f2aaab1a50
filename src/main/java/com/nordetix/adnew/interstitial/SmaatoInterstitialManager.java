/*
 * Singleton that sets up one Smaato interstitial and routes fullscreen show requests and ad events
 * to ADManager. The constructor creates the interstitial, turns on location updates when
 * permitted, attaches SmaatoInterstitialListener and starts a load. It then logs the request and
 * creates AdMobInterstitialManager, so its five tiers begin loading too. Every show and event
 * method calls ADManager.show with the current static activity. loadAdByType and showAdByType use
 * the static platformType and adType to pick which stats class to log to.
 */
package com.nordetix.adnew.interstitial;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.nordetix.adlibrary.adManage.ADManager;
import com.nordetix.adnew.analytics.EditToHomeFullscreenStats;
import com.nordetix.adnew.analytics.EditToShareFullscreenStats;
import com.nordetix.adnew.analytics.HomeFullscreenStats;
import com.nordetix.adnew.analytics.PreviewBackFullscreenStats;
import com.nordetix.adnew.analytics.ShareBackFullscreenStats;
import com.nordetix.adnew.analytics.ShareSaveFullscreenStats;
import com.nordetix.adnew.analytics.ShareToHomeFullscreenStats;
import com.nordetix.adnew.analytics.UnlockFullscreenStats;
import com.smaato.soma.interstitial.Interstitial;

public class SmaatoInterstitialManager {

    static Interstitial smaatoInterstitial;
    public static Activity activity;
    private static SmaatoInterstitialManager instance;
    static String smaatoTag = "Ad_smaato";
    private static String facebookTag = "Ad_facebook";
    private static String adMobTag = "Ad_adMob";
    /**
     * -1 means unset, and the first init sets it to 1, which selects the home fullscreen stats;
     * values 2 and 3 select among the adType-specific stats.
     */
    private static int platformType = -1;
    /**
     * Read only when platformType is 2 (values 100 to 103) or 3 (values 200 to 202); any other
     * value logs nothing.
     */
    private static int adType = -1;
    /**
     * Millisecond time of the latest Smaato request, written on init and on the listener's retry.
     */
    long lastRequestTime = 0;
    private boolean pendingShow = false;
    private boolean autoReload = false;

    /**
     * The first activity builds the interstitial and the AdMob manager; later calls only update
     * the static activity that the show and event methods pass to ADManager.
     */
    public static SmaatoInterstitialManager getInstance(Activity actvitiy) {
        if (instance == null) {
            instance = new SmaatoInterstitialManager(actvitiy);
        } else {
            SmaatoInterstitialManager.activity = actvitiy;
        }
        return instance;
    }

    private SmaatoInterstitialManager(Activity loadingActivity) {
        activity = loadingActivity;
        initSmaatoInterstitial(loadingActivity);
        AdMobInterstitialManager.getInstance(loadingActivity);
    }

    private void initSmaatoInterstitial(Activity loadingActivity) {
        if (platformType == -1) {
            platformType = 1;
        }
        smaatoInterstitial = new Interstitial(loadingActivity);
        smaatoInterstitial.getAdSettings().setPublisherId(1100024414L);
        smaatoInterstitial.getAdSettings().setAdspaceId(130168367L);
        // Below API 23, location permissions are granted at install, so updates are turned on
        // directly. From 23 on, both fine and coarse location must have been granted at run time,
        // otherwise updates stay off.
        if (Build.VERSION.SDK_INT < 23) {
            smaatoInterstitial.setLocationUpdateEnabled(true);
        } else if (Build.VERSION.SDK_INT >= 23
                && ContextCompat.checkSelfPermission(loadingActivity, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(loadingActivity, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            smaatoInterstitial.setLocationUpdateEnabled(true);
        }
        smaatoInterstitial.setInterstitialAdListener(new SmaatoInterstitialListener(this, loadingActivity));
        smaatoInterstitial.asyncLoadNewBanner();
        loadAdByType(loadingActivity);
        Log.e(smaatoTag, "smaatoInterstitial init requst");
        lastRequestTime = System.currentTimeMillis();
    }

    /**
     * Each of these methods does the same thing: ADManager.show opens ADActivity if location 1 is
     * loaded, or else requests a load. The Smaato interstitial itself is not shown here.
     */
    public void showAd() {
        ADManager.getInstance().show(activity);
    }

    public void onAdClosed() {
        ADManager.getInstance().show(activity);
    }

    public void onAdEvent(boolean success, boolean closed) {
        ADManager.getInstance().show(activity);
    }

    public void onAdError(int errorCode) {
        ADManager.getInstance().show(activity);
    }

    public void onAdClicked(int clickType) {
        ADManager.getInstance().show(activity);
    }

    /**
     * With platformType 1, the value init sets, this logs a home fullscreen request. For example,
     * platformType 3 with adType 201 logs to ShareSaveFullscreenStats. A null activity or a pair
     * that matches no branch logs nothing.
     */
    final void loadAdByType(Activity activity) {
        if (activity != null) {
            if (platformType == 1) {
                HomeFullscreenStats.logRequest(activity);
            } else if (platformType == 2) {
                if (adType == 100) {
                    EditToHomeFullscreenStats.logRequest(activity);
                } else if (adType == 101) {
                    ShareBackFullscreenStats.logRequest(activity);
                } else if (adType == 102) {
                    ShareToHomeFullscreenStats.logRequest(activity);
                } else if (adType == 103) {
                    PreviewBackFullscreenStats.logRequest(activity);
                }
            } else if (platformType == 3) {
                if (adType == 200) {
                    EditToShareFullscreenStats.logRequest(activity);
                } else if (adType == 201) {
                    ShareSaveFullscreenStats.logRequest(activity);
                } else if (adType == 202) {
                    UnlockFullscreenStats.logRequest(activity);
                }
            }
        }
    }

    /**
     * Uses the same platform and type pairs as loadAdByType but logs clicks; the listener calls it
     * when the landing page opens.
     */
    final void showAdByType(Activity activity) {
        if (activity != null) {
            if (platformType == 1) {
                HomeFullscreenStats.logClick(activity);

            } else if (platformType == 2) {
                if (adType == 100) {
                    EditToHomeFullscreenStats.logClick(activity);
                } else if (adType == 101) {
                    ShareBackFullscreenStats.logClick(activity);
                } else if (adType == 102) {
                    ShareToHomeFullscreenStats.logClick(activity);
                } else if (adType == 103) {
                    PreviewBackFullscreenStats.logClick(activity);
                }
            } else if (platformType == 3) {
                if (adType == 200) {
                    EditToShareFullscreenStats.logClick(activity);
                } else if (adType == 201) {
                    ShareSaveFullscreenStats.logClick(activity);
                } else if (adType == 202) {
                    UnlockFullscreenStats.logClick(activity);
                }
            }
        }
    }

}
