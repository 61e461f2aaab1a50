/*
 * On a load failure, releases the failing banner and, unless the container has been released,
 * loads the next queued one.
 */
package com.nordetix.ad.banner;

import com.nordetix.ad.inf.SimpleAdStateChangeListener;
import com.nordetix.ad.utils.LogUtil;

/**
 * 当前广告条加载失败时释放它并加载下一个备选
 */
class SoSmartBannerListener extends SimpleAdStateChangeListener {
    final SoSmartBanner smartBanner;

    SoSmartBannerListener(SoSmartBanner smartBanner) {
        this.smartBanner = smartBanner;
    }

    @Override
    public void onAdLoadFailed(int errorCode) {
        LogUtil.e("AD", smartBanner.mCurrentBanner.getClass().getName() + "..is load failed");
        if (smartBanner.mCurrentBanner != null) {
            smartBanner.mCurrentBanner.release();
            smartBanner.mCurrentBanner = null;
        }
        // When the queue is empty, the chain ends with the root already cleared by release, so no
        // banner is shown. For example, mask 0x11000000 queues only AdmobBanner, and its failure
        // leaves the layout empty.
        if (!smartBanner.isReleased && !smartBanner.mBanners.isEmpty()) {
            smartBanner.loadAd();
        }
    }
}
