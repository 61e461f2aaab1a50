package com.nordetix.events;

import android.content.Context;

public class BasicEventReporter {

	public static void report(Context c, String category, String innerCategory){
		// Forwards only to MobclickAgent.onEvent and not to Google Analytics.
		com.umeng.analytics.MobclickAgent.onEvent(c, category, innerCategory);
	}
}
