/*
 * Persists the custom ad's switch and daily limit in "custom_ad_preference" and counts its shows
 * within a rolling 24-hour window. The window starts at the first show counted while the window is
 * empty, not at midnight. addShowTime and the today-count getter share the private window check,
 * so both agree on when the count resets. The default limit is 3.
 */
package com.nordetix.ad.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.nordetix.ad.bean.AdProperty;

/**
 * 保存CUSTOM广告的相关属性
 * 
 */
public class CustomAdPreference extends AbsAdPreference {

	private final String PREF_NAME = "custom_ad_preference";

	private final String PREF_KEY_SHOWN_TIMES_TODAY = "shown_times_today";

	private final String PREF_KEY_SHOWN_TIMES_TOTAL = "shown_times_total";

	private final String PREF_KEY_LAST_SHOWN_TIME = "last_shown_time";

	private final String PREF_KEY_IS_WILL_SHOW = "is_will_show";
	private final boolean DEFAULT_VALUE_IS_WILL_SHOW = true;

	private final String PREF_KEY_MAX_SHOW_TIME_ONE_DAY = "max_show_times_one_day";
	private final int DEFAULT_VALUE_MAX_SHOW_TIME_ONE_DAY = 3;

	/**
	 * 增加广告显示次数
	 */
	@Override
	public void addShowTime(Context context) {
		SharedPreferences preferences = getPreference(context, PREF_NAME);
		int lastCount = getAdShownTimeToday(preferences);
		// A zero here means either nothing was shown yet or the previous window has expired.
		// Restarting the window now lets a stale stored count be overwritten with 1 just below.
		if (lastCount == 0) {
			// 如果今天第一次显示(当前没有显示次数)，则记录当前显示的时间
			preferences.edit().putLong(PREF_KEY_LAST_SHOWN_TIME, System.currentTimeMillis()).commit();
		}
		// The total count is never reset, unlike the windowed count.
		preferences.edit().putInt(PREF_KEY_SHOWN_TIMES_TODAY, lastCount + 1)
				.putInt(PREF_KEY_SHOWN_TIMES_TOTAL, preferences.getInt(PREF_KEY_SHOWN_TIMES_TOTAL, 0) + 1).commit();
	}

	/**
	 * 从本地获取广告属性
	 */
	@Override
	public AdProperty getAdProperty(Context context) {
		SharedPreferences preferences = getPreference(context, PREF_NAME);
		AdProperty property = null;
		// Returns null until setAdProperty has stored both keys, so callers must handle a missing
		// property.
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
		sp.edit().putBoolean(PREF_KEY_IS_WILL_SHOW, property.isOpen()).putInt(PREF_KEY_MAX_SHOW_TIME_ONE_DAY, property.getShowTimeOneDay()).commit();
	}

	// 今天内已显示的次数
	@Override
	public int getAdShownTimeToday(Context context) {
		SharedPreferences preferences = getPreference(context, PREF_NAME);
		return getAdShownTimeToday(preferences);
	}
	
	/**
	 * Example: a first show at time T stores count 1. At T+25h the period exceeds 86,400,000 ms,
	 * so the count reads 0 even though 1 is still stored.
	 */
	private int getAdShownTimeToday(SharedPreferences preferences){
		int showTimes = 0;
		long lastTime = preferences.getLong(PREF_KEY_LAST_SHOWN_TIME, 0);
		long period = System.currentTimeMillis() - lastTime;
		if (period <= 24 * 60 * 60 * 1000) { // 时间还是在那一天内
			showTimes = preferences.getInt(PREF_KEY_SHOWN_TIMES_TODAY, 0);
		}
		return showTimes;
	}
	
	// 一天中可显示的最大次数
	@Override
	public int getAdShownTimeOneday(Context context) {
		SharedPreferences preferences = getPreference(context, PREF_NAME);
		int showTimeOneDay = preferences.getInt(PREF_KEY_MAX_SHOW_TIME_ONE_DAY,
				DEFAULT_VALUE_MAX_SHOW_TIME_ONE_DAY);
		return showTimeOneDay;
	}
}
