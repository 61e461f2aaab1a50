/*
 * Runs a filter on the edit view's original bitmap off the UI thread and posts the result to the
 * activity's UI handler with what code 1235. Nothing is posted when the edit view or its original
 * bitmap is null.
 */
package com.nordetix.fontphoto.activity;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.nordetix.filter.Filter;

class FilterRunnable implements Runnable {

  final EditActivity activity;
  final Filter filter;

  FilterRunnable(EditActivity activity, Filter filter) {
    this.activity = activity;
    this.filter = filter;
  }

  @Override public void run() {
    Log.e("filter", "doInBackground start");
    Message message = new Message();
    if (activity.editImageView != null) {
      Bitmap originalBitmap = activity.editImageView.getOriginalBitmap();
      if (originalBitmap != null) {

        Bitmap bitmap = null;
        try {
          // If apply throws, bitmap stays null and the message is still sent, with a null obj.
          bitmap = filter.apply(activity.context, originalBitmap, false);
        } catch (Throwable e) {
          e.printStackTrace();
        }
        Log.e("filter", "doInBackground end");

        // 滤镜处理结果交给 handler
        message.what = 1235;
        message.obj = bitmap;
        activity.uiHandler.sendMessage(message);
      }
    }
  }

}
