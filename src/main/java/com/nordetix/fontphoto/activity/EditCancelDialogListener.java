/*
 * Closes the activity's current dialog when one is set and does nothing else; the button index is
 * ignored.
 */
package com.nordetix.fontphoto.activity;

import android.content.DialogInterface;

class EditCancelDialogListener implements DialogInterface.OnClickListener {
    final EditActivity activity;

    EditCancelDialogListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (activity.currentDialog != null) {
            activity.currentDialog.dismiss();
        }
    }
}
