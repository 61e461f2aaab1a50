/*
 * Receives TedPermission grant and deny callbacks for the download screen. Both bodies are empty,
 * so neither outcome changes the activity.
 */
package com.nordetix.rcfont.activity.font;

import com.gun0912.tedpermission.PermissionListener;

import java.util.ArrayList;

class DownloadPermissionListener implements PermissionListener {
	final DownloadFontActivity activity;
	
	DownloadPermissionListener(DownloadFontActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onPermissionGranted() {
	}

	@Override
	public void onPermissionDenied(ArrayList<String> arrayList) {
	}
}
