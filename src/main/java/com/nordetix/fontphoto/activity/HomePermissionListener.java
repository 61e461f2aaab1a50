/*
 * Listener for a permission request from the home screen. Both callbacks are empty, so nothing
 * happens here whether permission is granted or denied.
 */
package com.nordetix.fontphoto.activity;

import java.util.ArrayList;

import com.gun0912.tedpermission.PermissionListener;

class HomePermissionListener implements PermissionListener {
    final HomeActivity2 activity;

    HomePermissionListener(HomeActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
    }

    @Override
    public void onPermissionDenied(ArrayList<String> deniedPermissions) {
    }
}
