/*
 * Background thread that fetches the default popup app from AdManager and posts it to RCPopupAd's
 * handler under code 10000, unless the ad was released in the meantime.
 */
package com.nordetix.ad.bean;

import android.os.Message;

import com.nordetix.apps.bean.AppInfo;
import com.nordetix.apps.db.AdManager;

class PopupAdLoadThread extends Thread{
	
	final RCPopupAd popupAd;
	PopupAdLoadThread(RCPopupAd popupAd) {
		super();
		this.popupAd = popupAd;
	}
	@Override
	public void run() {
		super.run();
		AppInfo  app=null;
		// Any exception leaves app null, which the handler reports as a load failure.
		try {
			app = AdManager.getDefaultAd(popupAd.mContext);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(!popupAd.mIsRelease){
			Message msg=popupAd.mHandler.obtainMessage();
			msg.what=10000;
			msg.obj=app;
			popupAd.mHandler.sendMessage(msg);
		}
	}
	/**
	 * A Thread can be started only once, so RCPopupAd creates a new instance for each load.
	 */
	public void loadAd() {
		this.start();
	}
	
	
}
