/*
 * Turns download status messages into updates of DownloadFontActivity on the handler's looper
 * thread. Each of the three handled codes clears the downloading flag, and any other code is
 * ignored.
 */
package com.nordetix.rcfont.activity.font;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.nordetix.rcfont.R;

 class DownloadHandler extends Handler {
	final DownloadFontActivity activity;

	DownloadHandler(DownloadFontActivity activity) {
		this.activity=activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		// Shows the preview layout half a second later, then broadcasts download_reflesh_action, then shows the success
		// toast.
		if(msg.what==4369){
			activity.downloading=false;
			activity.scheduleShowLoading();
			activity.sendBroadcast(new Intent("download_reflesh_action"));
			Toast.makeText(activity, activity.getString(R.string.download_success), Toast.LENGTH_SHORT).show();
		}else if(msg.what==4370){
			activity.updateLockState(false);
			// progressButton may be null, so it is checked before its progress is reset.
			if (activity.progressButton != null)
				activity.progressButton.setProgress(-1);
			activity.downloading=false;
		}else if(msg.what==4371){
			activity.downloading=false;
		}
	}
}
