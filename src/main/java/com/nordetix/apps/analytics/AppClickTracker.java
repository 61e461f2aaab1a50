package com.nordetix.apps.analytics;

import android.content.Context;

import com.nordetix.events.BasicEventReporter;

/**
 * Reports a tap on an app of the more-apps list, by the app's name.
 */
public class AppClickTracker {

	public static void track(Context context, String appName) {
		BasicEventReporter.report(context, "MoreApps", appName);
	}
}
