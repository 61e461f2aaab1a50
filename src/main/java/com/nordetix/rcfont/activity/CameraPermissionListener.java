/*
 * Reacts to the result of a permission request made for EditActivity. Once permission is granted,
 * it starts a gallery pick with request code 10011 or a camera capture with request code 10022,
 * depending on the activity's fontMode.
 */
package com.nordetix.rcfont.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.gun0912.tedpermission.PermissionListener;
import com.nordetix.rcfont.helper.ImagePicker;

import java.io.File;
import java.util.ArrayList;

class CameraPermissionListener implements PermissionListener {
    final EditActivity activity;

    CameraPermissionListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        // mode 0 picks an image from the gallery, mode 1 takes a photo
        if (activity.fontMode == 0) {
            ImagePicker.pickFromGallery(activity, 10011);
        }

        // Any fontMode other than 0 or 1 starts nothing, and a denial is ignored entirely.
        if (1 == activity.fontMode) {
            File file = new File(EditActivity.getDefaultImageDir());
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The uri is stored on the activity before launch so it is still there after the
            // camera returns, and EXTRA_OUTPUT tells the camera to write to that same file.
            activity.imageUri = Uri.fromFile(file);
            intent.putExtra("orientation", 0);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.imageUri);
            activity.startActivityForResult(intent, 10022);
        }
    }

    @Override
    public void onPermissionDenied(ArrayList<String> deniedPermissions) {

    }
}
