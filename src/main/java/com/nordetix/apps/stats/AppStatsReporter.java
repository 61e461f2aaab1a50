package com.nordetix.apps.stats;

import android.content.Context;

import com.nordetix.events.BasicEventReporter;

/**
 * Reports the popup app's showings and taps, by app id.
 */
public class AppStatsReporter {

	public static void report(Context context, int appId) {
		BasicEventReporter.report(context, "Popup", "click_" + appId);
	}

	public static void reportPopupShown(Context context, int appId) {
		BasicEventReporter.report(context, "Popup", "show_" + appId);
	}
}
