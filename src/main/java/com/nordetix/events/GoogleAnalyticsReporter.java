/*
 * Sends one event hit to the app tracker of the FontApplication, with category, action and label
 * taken from the arguments.
 */
package com.nordetix.events;

import android.content.Context;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.nordetix.fontphoto.FontApplication;
import com.nordetix.fontphoto.TrackerType;

public class GoogleAnalyticsReporter {

	public static void report(Context c, String category, String name, String lable) {
		if (c != null) {
            // A null Context returns without sending; any other Context must have a
            // FontApplication as its application context, or this cast throws.
            FontApplication fontApp = (FontApplication)c.getApplicationContext();

			if (fontApp != null) {
				Tracker t = fontApp.getTracker(TrackerType.APP_TRACKER);

					t.send(new HitBuilders.EventBuilder()
					.setCategory(category)
					.setAction(name)
					.setLabel(lable)
					.build());
			}

		}

	}
}
