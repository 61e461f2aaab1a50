/*
 * Calls AppUtils.openInstagramProfile with a fixed account name, doing nothing when context is
 * null.
 */
package com.nordetix.fontphoto.util;

import android.content.Context;

import com.nordetix.image.loader.AppUtils;

public class StatisticsUtil {
	
	/**
	 * @param context
	 */
	public static void initStatistics(Context context) {
		if (context != null) {
			AppUtils.openInstagramProfile(context, "example_account");
		}
	}

}
