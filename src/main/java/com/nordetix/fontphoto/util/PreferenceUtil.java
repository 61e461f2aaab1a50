/*
 * Thin wrappers over SharedPreferences. Each call opens the named preferences file in private
 * mode, so name chooses the file and key the entry within it. Getters return the supplied default
 * when the key is absent. Setters write one value per call with a synchronous commit, so they
 * block on disk I/O and are best kept off the main thread when called often.
 */
package com.nordetix.fontphoto.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class PreferenceUtil {
	
	public static int getInt(Context context, String name, String key, int defValue) {
		SharedPreferences preferences = context.getSharedPreferences(name, Activity.MODE_PRIVATE);
		// Reading a key stored under a different type, e.g. a long, throws ClassCastException.
		return preferences.getInt(key, defValue);
	}
	
	public static boolean getBoolean(Context context, String name, String key, boolean defValue) {
		SharedPreferences preferences = context.getSharedPreferences(name, Activity.MODE_PRIVATE);
		return preferences.getBoolean(key, defValue);
	}
	
	public static void putInt(Context context, String name, String key, int value) {
		SharedPreferences preferences = context.getSharedPreferences(name, Activity.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putInt(key, value);
		// commit writes synchronously and returns success, but that result is ignored.
		editor.commit();
	}
	
	public static void putLong(Context context, String name, String key, long value) {
		SharedPreferences preferences = context.getSharedPreferences(name, Activity.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putLong(key, value);
		editor.commit();
	}
	
	public static long getLong(Context context, String name, String key, long value) {
		SharedPreferences preferences = context.getSharedPreferences(name, Activity.MODE_PRIVATE);
		// Here value is the default returned when the key is absent.
		return preferences.getLong(key, value);
	}
	
	public static void putBoolean(Context context, String name, String key, boolean value) {
		SharedPreferences preferences = context.getSharedPreferences(name, Activity.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

}
