/*
 * Reads and writes one boolean in a named private SharedPreferences file.
 */
package com.nordetix.fontphoto.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {
	public static boolean getBooleanPreference(Context context, String name, String key, boolean defaultValue) {
		SharedPreferences preference = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		if (preference != null) {
			// The caller's default is returned when the key is absent.
			defaultValue = preference.getBoolean(key, defaultValue);
		}
		return defaultValue;
	}

	public static void setBooleanPreference(Context context, String name, String key, boolean value) {
		SharedPreferences preference = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preference.edit();
		editor.putBoolean(key, value);
		// commit writes synchronously, so this blocks the calling thread until the value is
		// stored.
		editor.commit();
	}
}
