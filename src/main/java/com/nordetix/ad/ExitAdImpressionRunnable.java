/*
 * Each run records one impression event for an exit-dialog ad entry, keyed by the entry's tracking
 * id and the exit ad's context.
 */
package com.nordetix.ad;

import com.nordetix.ad.umeng.EventUtils;
import com.nordetix.apps.bean.AppInfo;

/**
 * <p>描述：广告impression action</p>
 */
class ExitAdImpressionRunnable implements Runnable {
    final AppInfo adInfo;
    final RCExitAd exitAd;

    ExitAdImpressionRunnable(RCExitAd exitAd, AppInfo ad) {
        this.exitAd = exitAd;
        this.adInfo = ad;
    }

    @Override
    public void run() {
        EventUtils.CExit.imp(exitAd.mContext, adInfo.getTrackingId());
    }
}
