/*
 * Writes a bitmap to the activity's output file in the background and reports the outcome. If
 * ImageUtils.saveBitmap returns a Uri, the activity finishes with it. If an exception occurs, the
 * Uri stays null and a save-failed toast is shown instead. The overlay is hidden in both cases.
 */
package com.nordetix.doubleexposurelib.ui;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import com.nordetix.doubleexposurelib.R;
import com.nordetix.doubleexposurelib.util.ImageUtils;

import java.io.File;

class SaveImageTask extends AsyncTask<Void, Void, Uri> {

    final DoubleExposureActivity activity;
    final Bitmap bitmap;

    SaveImageTask(DoubleExposureActivity activity, Bitmap imageBitmap) {
        this.activity = activity;
        this.bitmap = imageBitmap;
    }

    @Override
    protected Uri doInBackground(Void... params) {
        Uri outputURI = null;
        try {
            File cacheFile = activity.getOutputFile();
            outputURI = ImageUtils.saveBitmap(activity.context, bitmap, cacheFile.getPath(), true);
            // Reached only when saveBitmap returns; if it throws, the bitmap is not recycled here.
            ImageUtils.recycleBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outputURI;
    }

    @Override
    protected void onPostExecute(Uri outputUri) {
        super.onPostExecute(outputUri);
        activity.hideOverlay();

        if (outputUri != null) {
            activity.finishWithResult(outputUri);
        } else {
            activity.showToast(R.string.save_image_failed);
        }
    }
}
