/*
 * Tracks full-screen ad shows per placement. The "fullScreen_ad_preference" file holds the
 * colon-joined list of known placement ids, and each placement id names its own SharedPreferences
 * file holding that placement's show count and daily limit. setPlacementId switches the instance's
 * current file, so addShowTime, the count getters and setAdProperty act on the last placement set,
 * or on "placement_preference" if none was set. Counts are not time-bounded and return to zero
 * only through clearShowTime.
 */
package com.nordetix.ad.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.nordetix.ad.bean.AdProperty;
import com.nordetix.ad.utils.LogUtil;

/**
 * 保存FULLSCREEN广告的相关属性：按placementId分别存储已显示次数和最大显示次数(默认不限)，
 * 已记录的placementId以":"分隔保存
 * 
 */
public class FullScreenAdSharePreference extends AbsAdPreference {

	private static final String TAG = "FullScreenAdSharePreference";
	private static String PREF_NAME = "fullScreen_ad_preference";
	/**
	 * Current per-placement file name. setPlacementId replaces it, so each instance tracks one
	 * placement at a time.
	 */
	private String SP_NAME = "placement_preference";

	private static final String PREF_KEY_SHOWN_TIMES_TODAY = "shown_times_today";
	private final String PREF_KEY_IS_WILL_SHOW = "is_will_show";
	private final String PREF_KEY_MAX_SHOW_TIME_ONE_DAY = "max_show_times_one_day";
	/**
	 * Integer.MAX_VALUE means no daily limit unless setSessionById stored one.
	 */
	private final int DEFAULT_VALUE_MAX_SHOW_TIME_ONE_DAY = Integer.MAX_VALUE;
	private static final String PREF_KEY_PLACEMENT_IDS = "placement_ids";

	@Override
	public void addShowTime(Context context) {
		SharedPreferences preferences = getPreference(context, SP_NAME);
		int lastCount = getAdShownTimeToday(preferences);
		preferences.edit().putInt(PREF_KEY_SHOWN_TIMES_TODAY, lastCount + 1).commit();
	}

	/**
	 * 清除所有placement的显示次数
	 */
	public static void clearShowTime(Context context) {
		String placementIds = getPreference(context, PREF_NAME).getString(PREF_KEY_PLACEMENT_IDS, "");
		if (!TextUtils.isEmpty(placementIds)) {
			// Example: "a:b" splits into "a" and "b". Each is reset in its own file, and ids never
			// added by setPlacementId are missed.
			String[] ids = placementIds.split(":");
			for (String placementId : ids) {

				LogUtil.i(TAG, "清空显示次数 placementId: " + placementId + ":" + ids.length);
				getPreference(context, placementId).edit().putInt(PREF_KEY_SHOWN_TIMES_TODAY, 0).commit();
			}

		}
	}

	/**
	 * 从本地获取广告属性
	 */
	@Override
	public AdProperty getAdProperty(Context context) {
		SharedPreferences preferences = getPreference(context, PREF_NAME);
		AdProperty property = null;
		// Non-null once any placement has been registered. The returned property is a fresh object
		// with nothing loaded from storage.
		if (preferences.contains(PREF_KEY_PLACEMENT_IDS)) {
			property = new AdProperty();
		}
		return property;
	}

	/**
	 * 保存广告属性到本地
	 */
	@Override
	public void setAdProperty(Context context, AdProperty property) {
		SharedPreferences sp = getPreference(context, SP_NAME);
		sp.edit().putBoolean(PREF_KEY_IS_WILL_SHOW, property.isOpen())
				.putInt(PREF_KEY_MAX_SHOW_TIME_ONE_DAY, property.getShowTimeOneDay()).commit();
	}

	@Override
	public int getAdShownTimeToday(Context context) {
		SharedPreferences preferences = getPreference(context, SP_NAME);
		return getAdShownTimeToday(preferences);
	}

	private int getAdShownTimeToday(SharedPreferences preferences) {
		int showTimes = preferences.getInt(PREF_KEY_SHOWN_TIMES_TODAY, 0);
		LogUtil.i(TAG, SP_NAME + " 已显示次数:" + showTimes);
		return showTimes;
	}

	@Override
	public int getAdShownTimeOneday(Context context) {
		SharedPreferences preferences = getPreference(context, SP_NAME);
		int showTimeOneDay = preferences.getInt(PREF_KEY_MAX_SHOW_TIME_ONE_DAY, DEFAULT_VALUE_MAX_SHOW_TIME_ONE_DAY);
		LogUtil.i(TAG, SP_NAME + " session次数:" + showTimeOneDay);
		return showTimeOneDay;
	}

	@Override
	public void setPlacementId(Context context, String placementId) {
		SP_NAME = placementId;
		SharedPreferences preferences = getPreference(context, PREF_NAME);
		String placementIds = preferences.getString(PREF_KEY_PLACEMENT_IDS, "");
		// Padding both sides with ":" forces a whole-id match. Example: with "ab:c" stored, id "b"
		// checks ":ab:c:" for ":b:", finds no match, and is appended.
		if (!(":" + placementIds + ":").contains(":" + placementId + ":")) {
			// The first id is stored without a leading separator, so the split in clearShowTime
			// yields no empty entry.
			placementIds = TextUtils.isEmpty(placementIds) ? placementIds + placementId : placementIds + ":"
					+ placementId;
			preferences.edit().putString(PREF_KEY_PLACEMENT_IDS, placementIds).commit();
			LogUtil.i(TAG, "添加placementId: " + placementId);
		}

	}

	@Override
	public void setSessionById(Context context, String placementId, int showTimeOneDay) {
		// Writes straight to the placement's file without changing the current placement or adding
		// the id to the list.
		getPreference(context, placementId).edit().putInt(PREF_KEY_MAX_SHOW_TIME_ONE_DAY, showTimeOneDay).commit();
	}
}
