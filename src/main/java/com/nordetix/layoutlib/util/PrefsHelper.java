/*
 * Stores and reads int values in the private "LAYOUTLIB" preferences file; saveInt writes
 * asynchronously with apply, and getInt returns 0 for a missing key.
 */
package com.nordetix.layoutlib.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

  private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences("LAYOUTLIB", Context.MODE_PRIVATE);
	}

	public static void saveInt(Context context, String key, int value) {
		SharedPreferences.Editor editor = getPrefs(context).edit();

		editor.putInt(key, value).apply();
	}

	public static int getInt(Context context, String key) {

		return getPrefs(context).getInt(key, 0);
	}
}
