/*
 * Receives the outcome of a permission request and asks the pick activity to launch the camera
 * only when it is granted.
 */
package com.nordetix.fontphoto.imagespick;

import com.gun0912.tedpermission.PermissionListener;

import java.util.ArrayList;

class ImagesPermissionListener implements PermissionListener {

    final LocalImagesPickActivity activity;

    ImagesPermissionListener(LocalImagesPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        activity.launchCamera();
    }

    /**
     * Denial does nothing; launchCamera runs only after permission is granted.
     */
    @Override
    public void onPermissionDenied(ArrayList<String> deniedPermissions) {
    }
}
