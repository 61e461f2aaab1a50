package com.nordetix.ad.task;

import android.content.Context;
import android.os.Handler;

import com.nordetix.ad.bean.AdProperty;
import com.nordetix.ad.bean.AdSize;

/**
 * Reads the stored property of one ad size and posts it to the controller's handler as message
 * 1000. A property never stored is posted with its defaults. Nothing is posted once cancelled.
 */
public class LoadAdPropertyTask {
	private static final int MSG_AD_PROPERTY = 1000;

	private final Handler mHandler;
	private final AdSize mAdSize;
	private volatile boolean mIsCancel = false;

	public LoadAdPropertyTask(Handler handler, AdSize adSize) {
		mHandler = handler;
		mAdSize = adSize;
	}

	public void start(Context context) {
		AdProperty property = null;
		try {
			property = mAdSize.getPreference().getAdProperty(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (property == null) {
			property = new AdProperty();
		}
		if (!mIsCancel) {
			mHandler.obtainMessage(MSG_AD_PROPERTY, property).sendToTarget();
		}
	}

	public void setCancel() {
		mIsCancel = true;
		mHandler.removeMessages(MSG_AD_PROPERTY);
	}
}
