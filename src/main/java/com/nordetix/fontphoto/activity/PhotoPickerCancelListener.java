/*
 * Closes the photo picker when its dialog is cancelled, for example by the back key.
 */
package com.nordetix.fontphoto.activity;

import android.content.DialogInterface;

class PhotoPickerCancelListener implements DialogInterface.OnCancelListener {
    final PhotoPickerActivity activity;

    PhotoPickerCancelListener(PhotoPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        activity.finish();
    }
}
