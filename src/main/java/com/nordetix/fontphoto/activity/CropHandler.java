/*
 * Drives image loading for the crop screen on its handler's looper. Message 100 tries the stored
 * file path first. When there is no crop view or no path, it queues message 102, which falls back
 * to the stored Uri or closes the screen. Both cases read and write fields of the owning
 * CropActivity, so they must run on the thread that owns its views.
 */
package com.nordetix.fontphoto.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.nordetix.fontphoto.R;
import com.nordetix.fontphoto.util.DeviceUtil;
import com.nordetix.fontphoto.util.ToastUtil;
import com.nordetix.fontphoto.view.NewCropView;

class CropHandler extends Handler {
    final CropActivity activity;

    CropHandler(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 100:
                activity.okView.setVisibility(View.GONE);
                if (activity.cropView == null) {
                    // cropView is looked up lazily and kept, so later messages reuse the same
                    // view.
                    activity.cropView = (NewCropView) activity.findViewById(R.id.CropImageView);
                }
                if (activity.cropView != null && !TextUtils.isEmpty(activity.imagePath)) {
                    activity.cropView.loadImagePath(activity.imagePath, activity.resultSize);
                } else {
                    // The fallback is queued rather than run inline, so case 102 runs on a later
                    // pass of the looper.
                    sendEmptyMessage(102);
                }
                break;
            case 102:
                activity.okView.setVisibility(View.GONE);
                // A photo that can't be loaded shows rc_load_fail and leaves the crop screen.
                if (activity.imageUri == null) {
                    ToastUtil.showToast(activity, 2131296397);
                    activity.finish();
                } else if (activity.imageUri.toString().contains("com.google.android.apps")) {
                    ToastUtil.showToast(activity, 2131296397);
                    activity.finish();
                } else {
                    if (activity.resultSize == null)
                        activity.resultSize = DeviceUtil.getResultSize(activity);
                    if (activity.cropView != null) {
                        activity.cropView.loadImage(activity.imageUri, activity.resultSize);
                    }
                }
                break;
        }
    }
}
