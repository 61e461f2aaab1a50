/*
 * Runs off the main thread to read all stored apps and move installed ones to the end, keeping the
 * relative order inside each group. The list reaches the activity's handler as a message with what
 * 1 and the list in obj. Any exception sends an empty message with what 2.
 */
package com.nordetix.apps.applist;

import android.os.Message;

import com.nordetix.apps.bean.AppInfo;
import com.nordetix.apps.db.AdManager;
import com.nordetix.image.loader.AppUtils;

import java.util.ArrayList;
import java.util.List;

class AppLoadTask implements Runnable {
	final RCAppListActivity activity;

	AppLoadTask(RCAppListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			List<AppInfo> list = AdManager.getDatabase(this.activity)
					.getApps();
			List<AppInfo> installed = new ArrayList<AppInfo>();

			// already installed apps are moved to the end of the list
			if (list.size() > 0) {
				for (AppInfo appInfo : list) {
					if (AppUtils.isAppInstalled(this.activity,
							appInfo.getPackageName())) {
						installed.add(appInfo);
					}
				}
				if (installed.size() > 0) {
					// For example, [A, B installed, C] becomes [A, C, B].
					list.removeAll(installed);
					list.addAll(installed);
				}
			}
			Message msg = new Message();
			msg.obj = list;
			msg.what = 1;
			activity.handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(2);
		}
	}
}
