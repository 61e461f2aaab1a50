/*
 * Handles a tap on a row of the app list. It reads the tapped AppInfo back through the activity's
 * adapter and records the click by app name. It then posts an AppClickEvent on the shared bus and
 * opens the app's download link or launches it by package name.
 */
package com.nordetix.apps.applist;

import android.view.View;
import android.widget.AdapterView;

import com.nordetix.apps.analytics.AppClickTracker;
import com.nordetix.apps.bean.AppInfo;
import com.nordetix.apps.event.AppClickEvent;
import com.nordetix.image.loader.AppUtils;
import com.gun0912.tedpermission.bus.BusProvider;

class AppItemClickListener implements AdapterView.OnItemClickListener {
	final RCAppListActivity activity;

	AppItemClickListener(RCAppListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		AppInfo appInfo = activity.adapter.getApp(position);
		AppClickTracker.track(activity.getApplicationContext(), appInfo.getAppName());

		BusProvider.getInstance()
				.post(new AppClickEvent(activity, appInfo.getId(), 1));
		AppUtils.openLinkOrLaunch(activity, appInfo.getDownloadUrl(),
				appInfo.getPackageName());
	}
}
