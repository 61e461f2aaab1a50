/*
 * Runnable that handles a click on an in-house native ad. It logs a click under the home-page or
 * share category by the ad's mIsHomePage flag, opens the app's link or launches its package, then
 * reports the ad as opened.
 */
package com.nordetix.ad.bean;

import com.nordetix.ad.umeng.EventUtils;
import com.nordetix.apps.bean.AppInfo;
import com.nordetix.image.loader.AppUtils;

/**
 * 自有原生广告的点击处理
 */
class CustomNativeAdClickTask implements Runnable{
	final CustomNativeAd ad;
	final AppInfo app;
	CustomNativeAdClickTask(CustomNativeAd ad, AppInfo app){
		this.ad = ad;
		this.app = app;
	}
	@Override
	public void run() {
		if(ad.mIsHomePage){
			EventUtils.CNative.click(ad.mContext, app.getAppId());
		}else{
			EventUtils.CShare.click(ad.mContext, app.getAppId());
		}
		AppUtils.openLinkOrLaunch(ad.mContext, app.getLinkUrl(), app.getPackageName());
		ad.onAdOpened();
	}
	
}
