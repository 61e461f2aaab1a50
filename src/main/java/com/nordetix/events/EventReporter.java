/*
 * Reports each event to both MobclickAgent and GoogleAnalyticsReporter; onEvent, reportEvent and
 * logEvent only call report.
 */
package com.nordetix.events;

import android.content.Context;

public class EventReporter {

	public static void report(Context c, String joinText, String homeText){
		com.umeng.analytics.MobclickAgent.onEvent(c, joinText, homeText);
		// The second argument serves as both action and label of the analytics hit.
		GoogleAnalyticsReporter.report(c, joinText, homeText, homeText);
	}

	public static void onEvent(Context c, String category, String name) {
		report(c, category, name);
	}

	public static void reportEvent(Context c, String category, String name) {
		report(c, category, name);
	}

	public static void logEvent(Context c, String category, String name) {
		report(c, category, name);
	}

}
