/*
 * Shows the download-failed toast on the activity held by the owning callback;
 * DownloadProgressCallback.onFailure posts it through the activity's handler.
 */
package com.nordetix.rcfont.activity.font;

import android.widget.Toast;

import com.nordetix.rcfont.R;

class DownloadFailedToast implements Runnable {
	final DownloadProgressCallback owner;
	DownloadFailedToast(DownloadProgressCallback callback) {
		owner=callback;
	}
	
	@Override
	public void run() {
		Toast.makeText(owner.activity, owner.activity.getString(R.string.download_failed), Toast.LENGTH_SHORT).show();
	}
}
