package com.nordetix.apps.applist;

import android.os.Handler;
import android.os.Message;

import com.nordetix.apps.bean.AppInfo;

import java.util.List;

/**
 * Takes AppLoadTask's answer on the main thread: what 1 lists the apps it carries; on what 2 the
 * list stays empty.
 */
class AppListHandler extends Handler {
	final RCAppListActivity activity;

	AppListHandler(RCAppListActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.adapter = new AppListAdapter(activity.imageLoader, (List<AppInfo>) msg.obj,
					activity, activity.displayOptions);
			activity.listView.setAdapter(activity.adapter);
		}
	}
}
