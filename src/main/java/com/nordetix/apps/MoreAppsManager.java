package com.nordetix.apps;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

/**
 * Starts AppListLoader, which brings the more-apps list from the server into the database (at
 * most every 12 hours, see MoreAppsPrefs).
 */
public class MoreAppsManager {
	boolean loadFinished;

	public void loadApps(Context context) {
		try {
			new AppListLoader(this, context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
}
