/*
 * Serves native ads built from the app's own app list: loadAd takes the next AppInfo from
 * AdManager, wraps it in CustomNativeAdData with click and impression tasks, binds it to the
 * container if one was set, and reports to the registered listeners. Opening an ad notifies the
 * listeners and then loads the next one.
 */
package com.nordetix.ad.bean;

import android.content.Context;
import android.view.View;

import com.nordetix.ad.inf.AdListener;
import com.nordetix.ad.inf.NativeAdListener;
import com.nordetix.apps.bean.AppInfo;
import com.nordetix.apps.db.AdManager;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class CustomNativeAd extends Ad{
	boolean mIsHomePage = false;
	private List<AdListener> mAdListeners;
	private View mAdContainer;
    public CustomNativeAd(Context context, AdSize size) throws IllegalAccessException,
            InstantiationException, NoSuchMethodException, InvocationTargetException {
		super(context, size);
        // Only NO_CONTROLL_CUSTOM_NATIVE clears this flag; every other size sets it.
        mIsHomePage = size!= AdSize.NO_CONTROLL_CUSTOM_NATIVE;
		mAdListeners = new ArrayList<AdListener>();
	}
	public void bindAdContainer(View container){
		mAdContainer = container;
	}
	@Override
	public void loadAd() {
		AppInfo appInfo = null;
        // With no app list in the database no app is requested, and the null app is then reported
        // as a load failure.
        if(AdManager.getDatabase(mContext).getApps()!=null){
		appInfo = AdManager.nextAd(mContext);
        }
		onAppLoaded(appInfo);
	}

    public void onAppLoaded(AppInfo app) {
		if (app != null) {
            CustomNativeAdData adData = new CustomNativeAdData(app);
            adData.setClickTask(new CustomNativeAdClickTask(this, app));
            adData.setApplyTask(new CustomNativeAdImpressionTask(this, app));
			onAdLoaded(adData);
		}else{
			onAdLoadFailed();
		}
	}
	private void onAdLoadFailed() {
		for (AdListener l : mAdListeners) {
			// Failures always carry code 0.
			l.onAdFailedToLoad(0);
		}
	}
	private void onAdLoaded(CustomNativeAdData ad) {
		if(mAdContainer!=null){
			ad.applyAdView(mAdContainer);
		}
		for (AdListener l : mAdListeners) {
			// Listeners that are not NativeAdListener instances get the failure and open callbacks
			// but not this one, since only the native variant accepts the ad data.
			if (l instanceof NativeAdListener) {
				((NativeAdListener) l).onAdLoaded(ad);
			}
		}
	}

	/** Notifies the listeners that the ad was opened, then loads the next ad. */
	final void onAdOpened() {
		for (AdListener l : mAdListeners) {
			l.onAdOpened();
		}
		loadAd();
	}

	@Override
	public synchronized void setAdListener(AdListener listener) {
		// Duplicates are not filtered, so a listener added twice is notified twice.
		mAdListeners.add(listener);
	}

	@Override
	public void show() {

	}

	@Override
	public synchronized void release() {
		if(mAdListeners != null) {
			mAdListeners.clear();
		}
	}

}
