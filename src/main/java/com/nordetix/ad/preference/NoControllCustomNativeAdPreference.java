package com.nordetix.ad.preference;

import android.content.Context;

import com.nordetix.ad.bean.AdProperty;

/**
 * Custom native ad without a daily cap (the share page's): nothing is stored or counted.
 */
public class NoControllCustomNativeAdPreference extends AbsAdPreference {

	@Override
	public AdProperty getAdProperty(Context context) {
		return null;
	}

	@Override
	public void setAdProperty(Context context, AdProperty property) {
	}

	@Override
	public int getAdShownTimeToday(Context context) {
		return 0;
	}

	@Override
	public int getAdShownTimeOneday(Context context) {
		return Integer.MAX_VALUE;
	}

	@Override
	public void addShowTime(Context context) {
	}
}
