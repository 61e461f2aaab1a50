/*
 * Keeps per-day display counts, a daily display cap and an on/off switch for one full-screen ad
 * slot in the "facebook_full_screen" SharedPreferences file. Because the file is separate from the
 * other preference class, their counts never mix. addShowTime reads the current 24-hour window's
 * count through the private getAdShownTimeToday, then writes that count plus one and the running
 * total. getAdProperty and setAdProperty move both the switch and the cap between storage and an
 * AdProperty.
 */
package com.nordetix.ad.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.nordetix.ad.bean.AdProperty;

public class FacebookFullScreenAdPreference extends AbsAdPreference {
    private final String PREF_NAME= "facebook_full_screen";
    /** 一天內已展示數量 */
    private final String PREF_KEY_SHOWN_TIMES_TODAY = "shown_times_today";
    /** 總展示數量 */
    private final String PREF_KEY_SHOWN_TIMES_TOTAL = "shown_times_total";
    /** 上次展示時間 */
    private final String PREF_KEY_LAST_SHOWN_TIME = "last_shown_time";
    /** 展示廣告開關 */
    private final String PREF_KEY_IS_WILL_SHOW = "is_will_show";
    /**
     * The switch reads as on until setAdProperty has stored a value.
     */
    private final boolean DEFAULT_VALUE_IS_WILL_SHOW = true;
    /** 最大允許一天顯示幾次 */
    private final String PREF_KEY_MAX_SHOW_TIME_ONE_DAY = "max_show_times_one_day";
    private final int DEFAULT_VALUE_MAX_SHOW_TIME_ONE_DAY = 3;

    @Override
    public void addShowTime(Context context){
        SharedPreferences preferences = getPreference(context,PREF_NAME);
        int has = getAdShownTimeToday(preferences);
        // A count of 0 covers both a first display and an expired window, so the stamp restarts
        // the window at now. The stamp is written only here, so it is the window's first display
        // time. Two separate commits run, one for the stamp and one for the counts.
        if(has == 0){
            preferences.edit().putLong(PREF_KEY_LAST_SHOWN_TIME, System.currentTimeMillis()).commit();
        }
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
        return getAdShownTimeToday(getPreference(context,PREF_NAME));
    }
    private int getAdShownTimeToday(SharedPreferences preferences){
        long showTime = preferences.getLong(PREF_KEY_LAST_SHOWN_TIME, 0);
        // Rolling 24-hour window counted from the stamp. A missing stamp defaults to 0 and gives
        // 0. A stamp later than the current clock gives a negative gap, so the stored count still
        // applies.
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
        // The switch and the cap are both read from the same file. A fresh install yields
        // open=true with a cap of 3.
        property.setOpen(getPreference(context, PREF_NAME).getBoolean(PREF_KEY_IS_WILL_SHOW, DEFAULT_VALUE_IS_WILL_SHOW));
        property.setShowTimeOneDay(getAdShownTimeOneday(context));
        return property;
    }

    @Override
    public void setAdProperty(Context context, AdProperty property) {
        // Writes the switch, then the cap in a second commit through setAdShowTimeOneDay.
        getPreference(context, PREF_NAME).edit().putBoolean(PREF_KEY_IS_WILL_SHOW, property.isOpen()).commit();
        setAdShowTimeOneDay(context, property.getShowTimeOneDay());
    }
}
