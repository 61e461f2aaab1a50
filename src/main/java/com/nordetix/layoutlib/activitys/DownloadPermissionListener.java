/*
 * Runs the action that was waiting on a permission request in DownloadActivityLayoutLib: the album
 * or camera launch chosen by pendingActionId.
 */
package com.nordetix.layoutlib.activitys;

import com.gun0912.tedpermission.PermissionListener;
import com.nordetix.layoutlib.R;

import java.util.ArrayList;

class DownloadPermissionListener implements PermissionListener {


    /**
     * DownloadActivityLayoutLib
     */
    final DownloadActivityLayoutLib activity;

    DownloadPermissionListener(DownloadActivityLayoutLib activitylayoutlib) {
        this.activity = activitylayoutlib;
    }


    /**
     * pendingActionId decides what a granted permission opens. Any other id does nothing.
     */
    @Override
    public void onPermissionGranted() {
        if (R.id.id_plugin_pre_iv_album == activity.pendingActionId) {
            this.activity.launchGallery();
        }
        // These are two separate checks, but the two resource ids differ, so at most one launch
        // runs.
        if (R.id.id_plugin_pre_iv_camera == activity.pendingActionId) {
            this.activity.launchCamera();
        }
    }

    /**
     * A denial does nothing, so the pending action is dropped.
     */
    @Override
    public void onPermissionDenied(ArrayList<String> arraylist) {
    }
}
