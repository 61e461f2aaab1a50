/*
 * Stores a single int mode for the exit ad in its own preferences file, read back with a default
 * of open.
 */
package com.nordetix.ad.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 退出广告属性, 0-关闭，1-开启，2-开启（不安装FB）
 * 
 */
public class ExitAdProperty {
	/** 关闭退出广告 */
	public static final int PROPERTY_CLOSE = 0;
	/** 开启退出广告 */
	public static final int PROPERTY_OPEN = 1;
	/** 开启退出广告（不安装FB） */
	public static final int PROPERTY_OPEN_NO_FACEBOOK = 2;

	private static final int DEFAULT_PROPERTY = PROPERTY_OPEN;

	private static final String PREF_NAME = "exit_ad_properties";
	private static final String PREF_KEY_AD_PROPERTY = "ad_property";

	private static SharedPreferences getPref(Context context) {
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * 设置退出广告属性
	 * 
	 * @param property
	 *            PROPERTY_OPEN:开启退出广告，PROPERTY_CLOSE:关闭退出广告
	 *            ,PROPERTY_OPEN_NO_FACEBOOK:开启退出广告(不安装FB)
	 */
	public static void setProperty(Context context, int property) {
		// The value is not checked against the three constants, so any int is stored as given.
		getPref(context).edit().putInt(PREF_KEY_AD_PROPERTY, property).commit();
	}

	/**
	 * @see #setProperty(Context, int)
	 */
	public static int getProperty(Context context) {
		// Returns PROPERTY_OPEN when nothing has been stored yet.
		return getPref(context).getInt(PREF_KEY_AD_PROPERTY, DEFAULT_PROPERTY);
	}
}
