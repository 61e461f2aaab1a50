/*
 * Closes the photo picker when a button on its dialog is pressed, whatever button index is passed.
 */
package com.nordetix.fontphoto.activity;

import android.content.DialogInterface;

class PhotoPickerDismissListener implements DialogInterface.OnClickListener {
    final PhotoPickerActivity activity;

    PhotoPickerDismissListener(PhotoPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }
}
