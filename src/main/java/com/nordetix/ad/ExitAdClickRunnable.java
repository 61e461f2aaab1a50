/*
 * Handles a tap on one exit-dialog ad entry. It records a click event with the entry's tracking
 * id, passes the download URL and package name to AppUtils.openLinkOrLaunch, and then has the exit
 * ad load its custom native ad again.
 */
package com.nordetix.ad;

import com.nordetix.ad.umeng.EventUtils;
import com.nordetix.apps.bean.AppInfo;
import com.nordetix.image.loader.AppUtils;

/**
 * <p>描述：广告点击action</p>
 */
class ExitAdClickRunnable implements Runnable {
    final RCExitAd exitAd;
    final AppInfo adInfo;

    ExitAdClickRunnable(RCExitAd exitAd, AppInfo ad) {
        this.exitAd = exitAd;
        this.adInfo = ad;
    }

    @Override
    public void run() {
        EventUtils.CExit.click(exitAd.mContext, adInfo.getTrackingId());

        AppUtils.openLinkOrLaunch(exitAd.mContext, adInfo.getDownloadUrl(), adInfo.getPackageName());

        exitAd.loadCustomNativeAd();
    }
}
