package com.nordetix.events;

import android.content.Context;

public class BasicEventReporter {

	public static void report(Context c, String category, String innerCategory){
		// Forwards only to com.c.a.b_2.a and not to Google Analytics.
		com.c.a.b_2.a(c, category, innerCategory);
	}
}
