/*
 * After a grant, resumes the action chosen before the permission prompt, using pendingViewId: the
 * gallery view opens the gallery and the camera view takes a photo. A denial does nothing.
 */
package com.nordetix.fontphoto.activity;

import java.util.ArrayList;

import com.gun0912.tedpermission.PermissionListener;
import com.nordetix.fontphoto.R;

class PhotoPickerPermissionListener implements PermissionListener {
    final PhotoPickerActivity activity;

    PhotoPickerPermissionListener(PhotoPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        // Any other pending id matches neither check, so nothing starts.
        if (R.id.gallery == activity.pendingViewId) {
            activity.gallery(null);
        }
        if (R.id.camera == activity.pendingViewId) {
            activity.takeCamera();
        }
    }

    @Override
    public void onPermissionDenied(ArrayList<String> deniedPermissions) {

    }
}
