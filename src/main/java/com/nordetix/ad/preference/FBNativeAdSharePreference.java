/*
 * Persists the pre-share native ad's switch and daily limit in "fbna_share_preference" without
 * counting shows. addShowTime is empty and the today count is always 0, so any caller's limit
 * check always passes on count. An unsaved limit defaults to 1.
 */
package com.nordetix.ad.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.nordetix.ad.bean.AdProperty;

/**
 * 保存FBNA广告的相关属性(分享前广告)
 * 
 */
public class FBNativeAdSharePreference extends AbsAdPreference {

	private final String PREF_NAME = "fbna_share_preference";

	private final String PREF_KEY_SHOWN_TIMES_TODAY = "shown_times_today";

	private final String PREF_KEY_SHOWN_TIMES_TOTAL = "shown_times_total";

	private final String PREF_KEY_LAST_SHOWN_TIME = "last_shown_time";

	private final String PREF_KEY_IS_WILL_SHOW = "is_will_show";
	private final boolean DEFAULT_VALUE_IS_WILL_SHOW = true;

	private final String PREF_KEY_MAX_SHOW_TIME_ONE_DAY = "max_show_times_one_day";
	private final int DEFAULT_VALUE_MAX_SHOW_TIME_ONE_DAY = 1;

	@Override
	public void addShowTime(Context context) {
		// 广告不进行统计
	}

	/**
	 * 从本地获取广告属性
	 */
	@Override
	public AdProperty getAdProperty(Context context) {
		SharedPreferences preferences = getPreference(context, PREF_NAME);
		AdProperty property = null;
		// Returns null until setAdProperty has stored both keys, so a never-configured share ad
		// yields no property.
		if (preferences.contains(PREF_KEY_IS_WILL_SHOW) && preferences.contains(PREF_KEY_MAX_SHOW_TIME_ONE_DAY)) {
			property = new AdProperty();
			property.setOpen(preferences.getBoolean(PREF_KEY_IS_WILL_SHOW, DEFAULT_VALUE_IS_WILL_SHOW));
			property.setShowTimeOneDay(preferences.getInt(PREF_KEY_MAX_SHOW_TIME_ONE_DAY, DEFAULT_VALUE_MAX_SHOW_TIME_ONE_DAY));
		}
		return property;
	}

	/**
	 * 保存广告属性到本地
	 */
	@Override
	public void setAdProperty(Context context, AdProperty property) {
		SharedPreferences sp = getPreference(context, PREF_NAME);
		// Writes both keys in one commit, which makes getAdProperty start returning a non-null
		// property.
		sp.edit().putBoolean(PREF_KEY_IS_WILL_SHOW, property.isOpen()).putInt(PREF_KEY_MAX_SHOW_TIME_ONE_DAY, property.getShowTimeOneDay()).commit();
	}

	/**
	 * The preferences are opened but the helper never reads them.
	 */
	@Override
	public int getAdShownTimeToday(Context context) {
		SharedPreferences preferences = getPreference(context, PREF_NAME);
		return getAdShownTimeToday(preferences);
	}

	private int getAdShownTimeToday(SharedPreferences preferences) {
		int showTimes = 0;
		
		// 不统计显示次数，返回0
		return showTimes;
	}

	/**
	 * Falls back to 1 when no limit has been saved.
	 */
	@Override
	public int getAdShownTimeOneday(Context context) {
		SharedPreferences preferences = getPreference(context, PREF_NAME);
		int showTimeOneDay = preferences.getInt(PREF_KEY_MAX_SHOW_TIME_ONE_DAY,
				DEFAULT_VALUE_MAX_SHOW_TIME_ONE_DAY);
		return showTimeOneDay;
	}
}
