/*
 * Gates crop setup on the permission request: a grant calls initialize() on the activity, and any
 * denial closes the crop screen.
 */
package com.nordetix.fontphoto.activity;

import java.util.ArrayList;

import com.gun0912.tedpermission.PermissionListener;

class CropPermissionListener implements PermissionListener {
    final CropActivity activity;

    CropPermissionListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        activity.initialize();
    }

    @Override
    public void onPermissionDenied(ArrayList<String> deniedPermissions) {
        activity.finish();
    }
}
