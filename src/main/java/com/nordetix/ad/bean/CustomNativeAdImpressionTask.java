/*
 * Runnable that logs one impression for an in-house native ad's app, under the home-page category
 * when the ad's mIsHomePage flag is set and under the share category otherwise.
 */
package com.nordetix.ad.bean;

import com.nordetix.ad.umeng.EventUtils;
import com.nordetix.apps.bean.AppInfo;

class CustomNativeAdImpressionTask implements Runnable{
	final CustomNativeAd ad;
	final AppInfo app;
	CustomNativeAdImpressionTask(CustomNativeAd ad, AppInfo app) {
		super();
		this.ad = ad;
		this.app = app;
	}
	@Override
	public void run() {
		if(ad.mIsHomePage){
			EventUtils.CNative.imp(ad.mContext, app.getAppId());
		}else{
			EventUtils.CShare.imp(ad.mContext, app.getAppId());
		}
	}
	
}
