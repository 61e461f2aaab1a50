/*
 * Gates launch on the permission request: a grant continues launching through continueLaunch(),
 * while any denial finishes the splash screen.
 */
package com.nordetix.fontphoto.activity;

import java.util.ArrayList;

import com.gun0912.tedpermission.PermissionListener;

class SplashPermissionListener implements PermissionListener {
    final SplashActivity activity;

    SplashPermissionListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        activity.continueLaunch();
    }

    @Override
    public void onPermissionDenied(ArrayList<String> deniedPermissions) {
        activity.finish();
    }
}
