/*
 * Typed get and put helpers over a SharedPreferences file named by pref_key, opened in
 * MODE_PRIVATE on each call; reads return the default when the key is absent.
 */
package com.nordetix.commenratedialoglib;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {

	public static boolean getBoolean(Context context, String pref_key,
			String item_key, boolean defaultValue) {
		SharedPreferences prefs = context.getSharedPreferences(pref_key,
				Context.MODE_PRIVATE);
		return prefs.getBoolean(item_key, defaultValue);
	}

	public static void putLong(Context context, String pref_key,
			String item_key, long value) {
		SharedPreferences prefs = context.getSharedPreferences(pref_key,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong(item_key, value);
		// commit writes to disk synchronously before returning, so it blocks the calling thread.
		editor.commit();
	}

	public static long getLong(Context context, String pref_key,
			String item_key, long defaultValue) {
		SharedPreferences prefs = context.getSharedPreferences(pref_key,
				Context.MODE_PRIVATE);
		return prefs.getLong(item_key, defaultValue);
	}

	public static void putBoolean(Context context, String pref_key,
			String item_key, boolean value) {
		SharedPreferences prefs = context.getSharedPreferences(pref_key,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(item_key, value);
		editor.commit();
	}
}
