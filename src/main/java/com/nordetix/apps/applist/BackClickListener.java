package com.nordetix.apps.applist;

import android.view.View;

/**
 * The back arrow of the app list closes the screen.
 */
class BackClickListener implements View.OnClickListener {
	final RCAppListActivity activity;

	BackClickListener(RCAppListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
