/*
 * Shows a short download-failed toast, using the activity held by the DownloadProgressCallback
 * both as the toast context and as the source of the message string.
 */
package com.nordetix.doubleexposurelib.ui.layout;

import android.widget.Toast;

import com.nordetix.layoutlib.R;

class DownloadFailedRunnable implements Runnable {
   final DownloadProgressCallback callback;

   DownloadFailedRunnable(DownloadProgressCallback callback) {
      this.callback = callback;
   }

   public void run() {
      Toast.makeText(this.callback.activity, this.callback.activity.getString(R.string.download_failed), Toast.LENGTH_SHORT).show();
   }
}
