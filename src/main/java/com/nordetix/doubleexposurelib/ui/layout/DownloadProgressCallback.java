/*
 * Feeds download progress into DownloadDpActivity's download button. On failure it resets the
 * activity's download state and shows a failure toast.
 */
package com.nordetix.doubleexposurelib.ui.layout;

import android.util.Log;

import com.nordetix.layoutlib.util.DownloadListener;

class DownloadProgressCallback implements DownloadListener {
   final DownloadDpActivity activity;

   DownloadProgressCallback(DownloadDpActivity activity) {
      this.activity = activity;
   }

   public void onStart() {
   }

   public void onProgress(long total, long current) {
      // Integer math, e.g. current 50 of total 200 gives 100*50/200 = 25. total must be nonzero,
      // because long division by zero throws ArithmeticException.
      int percent = (int)(100L * current / total);
      Log.e("onLoading==", "" + percent);
      if(this.activity.downloadButton != null) {
         this.activity.downloadButton.setProgress(percent);
      }

   }

   public void onFailure(Throwable error, int code, String message) {
      this.activity.setPreviewVisible(false);
      if(this.activity.downloadButton != null) {
         this.activity.downloadButton.setProgress(-1);
      }

      this.activity.downloading = false;
      // Posting through the activity's handler runs the toast on that handler's thread rather than
      // the caller's.
      this.activity.handler.post(new DownloadFailedRunnable(this));
   }

   public void onComplete() {
   }
}
