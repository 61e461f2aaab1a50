/*
 * Handler for RCPopupAd that receives the load thread's result under code 10000. A non-null
 * AppInfo is stored and reported as loaded, null is reported as a failure with code 0, and nothing
 * happens once the ad is released.
 */
package com.nordetix.ad.bean;

import android.os.Handler;
import android.os.Message;

import com.nordetix.apps.bean.AppInfo;

class PopupAdHandler extends Handler{
	final RCPopupAd popupAd;
	PopupAdHandler(RCPopupAd popupAd) {
		super();
		this.popupAd = popupAd;
	}

	@Override
	public void handleMessage(Message msg) {
		// 10000: 弹窗广告加载完成的消息
		if(msg.what==10000&&!popupAd.mIsRelease){
			AppInfo app=(AppInfo) msg.obj;
			if(app!=null){
				popupAd.mPopupApp=app;
				popupAd.mListener.onAdLoaded();
			}else{
				popupAd.mListener.onAdFailedToLoad(0);
			}
		}
		
	}
	
}
