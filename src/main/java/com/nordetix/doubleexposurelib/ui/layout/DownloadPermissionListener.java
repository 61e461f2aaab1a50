/*
 * Resumes the action the user picked once permissions are granted. The activity's pendingClickId
 * records which button was tapped: the album button opens the gallery and the camera button opens
 * the camera.
 */
package com.nordetix.doubleexposurelib.ui.layout;

import com.gun0912.tedpermission.PermissionListener;
import com.nordetix.layoutlib.R;

import java.util.ArrayList;

class DownloadPermissionListener implements PermissionListener {
    final DownloadDpActivity activity;

    DownloadPermissionListener(DownloadDpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        if (R.id.id_plugin_pre_iv_album == this.activity.pendingClickId) {
            this.activity.openGallery();
        }

        if (R.id.id_plugin_pre_iv_camera == this.activity.pendingClickId) {
            this.activity.openCamera();
        }

    }

    /**
     * Denial does nothing, so the pending action is dropped.
     */
    @Override
    public void onPermissionDenied(ArrayList<String> deniedPermissions) {
    }

}
