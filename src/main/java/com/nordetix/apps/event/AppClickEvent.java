package com.nordetix.apps.event;

import android.content.Context;

/**
 * Posted on the bus when a promoted app is tapped; from says where (1 the app list, 3 the popup).
 */
public class AppClickEvent {
	public final Context context;
	public final int appId;
	public final int from;

	public AppClickEvent(Context context, int appId, int from) {
		this.context = context;
		this.appId = appId;
		this.from = from;
	}
}
