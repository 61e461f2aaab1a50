/*
 * Tracks RCAd's load state and starts its backup ad when the main ad fails. A successful load only
 * sets rcAd.isLoaded, and a cannot-show event is handled exactly like a load failure.
 */
package com.nordetix.ad;

import com.nordetix.ad.inf.OnAdStateChangeListener;

/**
 * <p>描述：RCAd 的广告状态监听</p>
 * 加载广告失败时尝试加载备用广告
 */
class RCAdStateListener implements OnAdStateChangeListener {
    final RCAd rcAd;

    /**
     * 构造函数
     */
    public RCAdStateListener(RCAd parent) {
        super();
        this.rcAd = parent;
    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLoadFailed(int errorCode) {
        if (rcAd.isHasBackup && rcAd.mBackupAd != null) {
            try {
                // A backup that is already loading is left alone, so repeated failures don't start
                // overlapping loads. After the backup starts, its instance is pointed at the main
                // ad instance. Any exception here is printed and swallowed.
                if (!rcAd.mBackupAd.isLoading()) {
                    rcAd.mBackupAd.loadAd();
                    rcAd.mBackupAd.getAdInstance().setMainAd(rcAd.mAdInstance);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }

    @Override
    public void onAdLoaded() {
        rcAd.isLoaded = true;


    }

    @Override
    public void onAdCannotShow(int cause) {
        onAdLoadFailed(cause);
    }

    @Override
    public void onAdClicked() {
    }

}
