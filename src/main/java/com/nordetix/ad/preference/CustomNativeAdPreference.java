/*
 * Persists the custom native ad's switch and daily limit in "custom_native_ad_preference" but
 * keeps no show count. addShowTime does nothing and the today count is always 0, so any comparison
 * of today's count against the limit always sees 0. The limit defaults to 1 when nothing has been
 * saved.
 */
package com.nordetix.ad.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.nordetix.ad.bean.AdProperty;

/**
 * 保存CUSTOM原生广告的相关属性
 * 
 */
public class CustomNativeAdPreference extends AbsAdPreference {

	private final String PREF_NAME = "custom_native_ad_preference";

	private final String PREF_KEY_SHOWN_TIMES_TODAY = "shown_times_today";

	private final String PREF_KEY_SHOWN_TIMES_TOTAL = "shown_times_total";

	private final String PREF_KEY_LAST_SHOWN_TIME = "last_shown_time";

	private final String PREF_KEY_IS_WILL_SHOW = "is_will_show";
	private final boolean DEFAULT_VALUE_IS_WILL_SHOW = true;

	private final String PREF_KEY_MAX_SHOW_TIME_ONE_DAY = "max_show_times_one_day";
	private final int DEFAULT_VALUE_MAX_SHOW_TIME_ONE_DAY = 1;

	// 不记录显示次数
	@Override
	public void addShowTime(Context context) {
	}

	/**
	 * 从本地获取广告属性
	 */
	@Override
	public AdProperty getAdProperty(Context context) {
		SharedPreferences preferences = getPreference(context, PREF_NAME);
		AdProperty property = null;
		// Null until setAdProperty has written both keys, so a never-configured ad yields no
		// property rather than defaults.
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
	 * Ignores the preferences entirely and always returns 0.
	 */
	private int getAdShownTimeToday(SharedPreferences preferences) {
		return 0;
	}

	@Override
	public int getAdShownTimeOneday(Context context) {
		SharedPreferences preferences = getPreference(context, PREF_NAME);
		// Falls back to 1 when setAdProperty was never called.
		return preferences.getInt(PREF_KEY_MAX_SHOW_TIME_ONE_DAY, DEFAULT_VALUE_MAX_SHOW_TIME_ONE_DAY);
	}

}
