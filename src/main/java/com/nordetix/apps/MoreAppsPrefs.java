/*
 * Static accessors over one private SharedPreferences file that tracks request times, the highest
 * app id fetched and the highest id shown, a sticky app-count flag, wallpaper and popup ids, and a
 * cached HTML entry. AppListLoader writes the local max id and the count flag after a fetch;
 * markAppsShown copies the local max id into the shown max id and clears the flag, which is what
 * hasNewAppsPending compares. Every setter uses commit, which writes synchronously, so callers on
 * the UI thread block on disk.
 */
package com.nordetix.apps;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import com.nordetix.apps.bean.NamedTimestamp;

public class MoreAppsPrefs {

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("more_apps",
                Context.MODE_PRIVATE);
    }

    public static int getShowedMaxId(Context context) {
        return getPrefs(context).getInt("showed_max_id", 0);
    }

    public static void setShowedMaxId(Context context, int max) {
        getPrefs(context).edit().putInt("showed_max_id", max).commit();
    }

    public static int getLocalMaxId(Context context) {
        return getPrefs(context).getInt("local_max_id", 0);
    }

    public static void setLocalMaxId(Context context, int max) {
        getPrefs(context).edit().putInt("local_max_id", max).commit();
    }

    /**
     * Local max 12 and shown max 9 give true; after markAppsShown both are 12 and the flag is
     * false, so the result is false until the next fetch raises either one.
     */
    public static boolean hasNewAppsPending(Context context) {
        return isAppCountChanged(context)
                || getLocalMaxId(context) > getShowedMaxId(context);
    }

    public static void markAndroidAppRequested(Context context) {
        getPrefs(context).edit()
                .putLong("android_app_last_request_time", System.currentTimeMillis())
                .commit();
    }

    public static void markWallpaperAppRequested(Context context) {
        getPrefs(context).edit()
                .putLong("wallpaper_app_last_request_time", System.currentTimeMillis())
                .commit();
    }

    public static void setWallpaperAppId(Context context, int appId) {
        getPrefs(context).edit().putInt("wallpaper_app_id", appId).commit();
    }

    public static void setWallpaperPreName(Context context, String preName) {
        getPrefs(context).edit().putString("wallpaper_pre_name", preName).commit();
    }

    public static void setAndroidAppLastRequestTime(Context context, long time) {
        getPrefs(context).edit()
                .putLong("android_app_last_request_time", time).commit();
    }

    public static boolean isAndroidAppRequestStale(Context context) {
    	Log.e("db", "getAndroidAppLastRequestTime(context)" + getWallpaperAppLastRequestTime(context));
        return System.currentTimeMillis() - getWallpaperAppLastRequestTime(context) > DateUtils.DAY_IN_MILLIS;
    }
    /**
     * With no stored time the default is 0, so the first call returns true. A request stamped at
     * time t becomes due again only after t plus 12 hours.
     */
    public static boolean shouldRequestAndroidApps(Context context) {
        return System.currentTimeMillis() - getAndroidAppLastRequestTime(context)  > 12 * DateUtils.HOUR_IN_MILLIS;
    }

    public static long getAndroidAppLastRequestTime(Context context) {
        return getPrefs(context).getLong("android_app_last_request_time", 0);
    }

    public static long getWallpaperAppLastRequestTime(Context context) {
        return getPrefs(context).getLong("wallpaper_app_last_request_time", 0);
    }

    public static int getWallpaperAppId(Context context) {
        return getPrefs(context).getInt("wallpaper_app_id", 0);
    } 
    

    public static String getWallpaperPreName(Context context) {
        return getPrefs(context).getString("wallpaper_pre_name", "");
    }

    /**
     * Returns null when the name is empty or the stored number is 0, so a partially written entry
     * reads as absent.
     */
    public static NamedTimestamp getCachedHtml(Context context) {
        SharedPreferences prefs = getPrefs(context);
        String html = prefs.getString("html", null);
        long fileLength = prefs.getLong("html_file_length", 0);
        return TextUtils.isEmpty(html) || fileLength == 0 ? null : new NamedTimestamp(html, fileLength);
    }

    /**
     * Dereferences cached, so it must be non-null. Its name and timestamp land under the html keys
     * that getCachedHtml reads back.
     */
    public static void setCachedHtml(Context context, NamedTimestamp cached) {
        getPrefs(context).edit()
                .putString("html", cached.getName())
                .putLong("html_file_length", cached.getTimestamp()).commit();
    }

    /**
     * Clears the flag after copying the max id, so hasNewAppsPending returns false until new data
     * arrives.
     */
    public static void markAppsShown(Context context) {
        setShowedMaxId(context, getLocalMaxId(context));
        setAppCountChanged(context, false);
    }

    public static void setLastPopupAppId(Context context, int appId) {
        getPrefs(context).edit().putInt("last_popup_app_id", appId).commit();
    }

    public static int getLastPopupAppId(Context context) {
        return getPrefs(context).getInt("last_popup_app_id", 0);
    }

    public static void setAppCountChanged(Context context, boolean change) {
        getPrefs(context).edit().putBoolean("is_app_count_change", change).commit();
    }

    public static boolean isAppCountChanged(Context context) {
        return getPrefs(context).getBoolean("is_app_count_change", false);
    }

    public static int getLastAdAppId(Context context) {
        return getPrefs(context).getInt("last_ad_app_id", 0);
    }

    public static void setLastAdAppId(Context context, int appId) {
        getPrefs(context).edit().putInt("last_ad_app_id", appId).commit();
    }
}
