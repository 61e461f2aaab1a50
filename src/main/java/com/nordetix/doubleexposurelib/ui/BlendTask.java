/*
 * Runs one blend of two bitmaps off the main thread for DoubleExposureActivity. It shows the
 * activity's overlay first, then feeds the base and blend bitmaps to the activity's blend filter
 * in the background. Finally it hands the result to both the exposure layout and the display
 * image, and hides the overlay.
 */
package com.nordetix.doubleexposurelib.ui;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.nordetix.doubleexposurelib.util.ImageUtils;

class BlendTask extends AsyncTask<Void, Void, Bitmap> {

    final DoubleExposureActivity activity;
    final Bitmap baseBitmap;
    final Bitmap blendBitmap;

    BlendTask(DoubleExposureActivity activity, Bitmap baseBitmap, Bitmap blendBitmap) {
        this.activity = activity;
        this.baseBitmap = baseBitmap;
        this.blendBitmap = blendBitmap;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showOverlay();
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        activity.blendFilter.setBaseBitmap(baseBitmap);
        Bitmap blendResult = activity.blendFilter.applyBlend(activity.context, blendBitmap, false, true);
        // Both inputs are recycled once the blend has produced its own result, so callers must not
        // use them after executing this task.
        ImageUtils.recycleBitmap(baseBitmap);
        ImageUtils.recycleBitmap(blendBitmap);
        return blendResult;
    }

    @Override
    protected void onPostExecute(Bitmap blendResult) {
        super.onPostExecute(blendResult);
        activity.exposureLayout.setBlendBitmap(blendResult);
        activity.displayImage.setImageBitmap(blendResult);
        activity.hideOverlay();
    }
}
