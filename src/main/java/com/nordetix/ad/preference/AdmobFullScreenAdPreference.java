/*
 * Keeps per-day display counts and a daily display cap for one full-screen ad slot in its own
 * SharedPreferences file. addShowTime records a display by reading the current window's count
 * through the private getAdShownTimeToday, then writing that count plus one along with a running
 * total. A window starts at the stored last_shown_time and lasts 24 hours. getAdProperty and
 * setAdProperty carry only the daily cap, stored under max_show_times_one_day.
 */
package com.nordetix.ad.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.nordetix.ad.bean.AdProperty;

public class AdmobFullScreenAdPreference extends AbsAdPreference {
    private final String PREF_NAME= "ad_preference";
    /** 一天內已展示數量 */
    private final String PREF_KEY_SHOWN_TIMES_TODAY = "shown_times_today";
    /** 總展示數量 */
    private final String PREF_KEY_SHOWN_TIMES_TOTAL = "shown_times_total";
    /** 上次展示時間 */
    private final String PREF_KEY_LAST_SHOWN_TIME = "last_shown_time";

    /** 最大允許一天顯示幾次 */
    private final String PREF_KEY_MAX_SHOW_TIME_ONE_DAY = "max_show_times_one_day";
    /**
     * Cap returned by getAdShownTimeOneday while nothing has been stored under
     * max_show_times_one_day.
     */
    private final int DEFAULT_VALUE_MAX_SHOW_TIME_ONE_DAY = 3;

    @Override
    public void addShowTime(Context context){
        SharedPreferences preferences = getPreference(context, PREF_NAME);
        int has = getAdShownTimeToday(preferences);
        // A count of 0 means nothing was recorded yet or the window has run out. In that case the
        // stamp is reset to now, which opens a new window. Later displays leave the stamp alone,
        // so it marks the window's first display, not the latest one.
        if(has == 0){
            preferences.edit().putLong(PREF_KEY_LAST_SHOWN_TIME, System.currentTimeMillis()).commit();
        }
        // Example: a stamp 25 hours old with a stored count of 3 gives has 0, then a fresh stamp
        // and a stored count of 1. The total is never reset.
        preferences
                .edit()
                .putInt(PREF_KEY_SHOWN_TIMES_TODAY, ++has)
                .putInt(PREF_KEY_SHOWN_TIMES_TOTAL, preferences.getInt(PREF_KEY_SHOWN_TIMES_TOTAL, 0) + 1).commit();
    }

    public void setAdShowTimeOneDay(Context context, int times) {
        SharedPreferences preferences = getPreference(context, PREF_NAME);
        preferences.edit().putInt(PREF_KEY_MAX_SHOW_TIME_ONE_DAY, times).commit();
    }

    @Override
    public int getAdShownTimeToday(Context context){
        return getAdShownTimeToday(getPreference(context, PREF_NAME));
    }
    private int getAdShownTimeToday(SharedPreferences preferences){
        long showTime = preferences.getLong(PREF_KEY_LAST_SHOWN_TIME, 0);
        // The window is a rolling 86,400,000 ms from the stamp, not a calendar day. With no stamp,
        // the default 0 makes the gap huge, so the count reads as 0.
        boolean sameDay = System.currentTimeMillis() - showTime <= 86400000;//24hour
        if(!sameDay){
            return 0;
        }else{
            return preferences.getInt(PREF_KEY_SHOWN_TIMES_TODAY,  0);
        }
    }

    @Override
    public int getAdShownTimeOneday(Context context) {
        return getPreference(context, PREF_NAME).getInt(PREF_KEY_MAX_SHOW_TIME_ONE_DAY, DEFAULT_VALUE_MAX_SHOW_TIME_ONE_DAY);
    }

    @Override
    public AdProperty getAdProperty(Context context) {
        AdProperty property = new AdProperty();
        // Only the daily cap is filled in, because this file stores no on/off switch.
        property.setShowTimeOneDay(getAdShownTimeOneday(context));
        return property;
    }

    @Override
    public void setAdProperty(Context context, AdProperty property) {
        // Only the cap is persisted. Any other field of the given property is ignored here.
        setAdShowTimeOneDay(context, property.getShowTimeOneDay());
    }
}
