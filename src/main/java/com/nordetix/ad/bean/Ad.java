/*
 * Base for ads that share show-count bookkeeping: each subclass supplies loading, showing,
 * listener and release behaviour, while this class reads and updates counts through the preference
 * object its AdSize provides. Callers check isCouldShowAd, then call showAd, which records one
 * more showing before handing off to the subclass's show().
 */
package com.nordetix.ad.bean;

import android.content.Context;
import android.text.TextUtils;

import com.nordetix.ad.inf.AdListener;
import com.nordetix.ad.preference.AbsAdPreference;

import java.lang.reflect.InvocationTargetException;

/**
 * Ad实现类的基类
 *
 */
public abstract class Ad {

	private Ad mMainAd;

	protected Context mContext;

	private AbsAdPreference mAdPreference;

	public Ad(Context context, AdSize size)
			throws IllegalAccessException, InstantiationException,
			NoSuchMethodException, InvocationTargetException {
		mContext = context;
		mAdPreference = size.getPreference();
	}

	public Ad(Context context, AdSize size, String pId)
			throws IllegalAccessException, InstantiationException,
			NoSuchMethodException, InvocationTargetException {
		mContext = context;
		mAdPreference = size.getPreference();
		if (!TextUtils.isEmpty(pId)) {
			// A null or empty pId leaves the stored placement as it was; the preference receives
			// the application context, not the caller's.
			mAdPreference.setPlacementId(mContext.getApplicationContext(), pId);
		}
	}

	public void setMainAd(Ad ad) {
		mMainAd = ad;
	}

	public Ad getMainAd() {
		return mMainAd;
	}

	public void showAd(Context mContext) {
		// The count is recorded before show() runs, so it grows even when a subclass's show()
		// displays nothing.
		addShowTime(mContext);
		show();
	}

	public void addShowTime(Context mContext) {
		mAdPreference.addShowTime(mContext);
	}

	private int getAdShownTimeToday(Context mContext) {
		return mAdPreference.getAdShownTimeToday(mContext);
	}

	private int getAdShownTimeOndeday(Context mContext) {
		return mAdPreference.getAdShownTimeOneday(mContext);
	}

	public boolean isCouldShowAd(Context mContext) {
		// Strict comparison: with a daily limit of 3, counts 0 to 2 allow a showing and 3 does
		// not.
		if (getAdShownTimeToday(mContext) < getAdShownTimeOndeday(mContext))
			return true;
		return false;
	}

	public abstract void loadAd();

	public abstract void show();

	public abstract void setAdListener(AdListener listener);

	public abstract void release();
}
