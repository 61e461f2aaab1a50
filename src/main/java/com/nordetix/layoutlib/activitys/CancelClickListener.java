/*
 * Negative-button handler for the photo delete dialog built in PhotoShowActivityLayoutlib; it only
 * dismisses the dialog and leaves the photo list untouched.
 */
package com.nordetix.layoutlib.activitys;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    /**
     * PhotoShowActivityLayoutlib
     */
    final PhotoShowActivityLayoutlib activity;

    CancelClickListener(PhotoShowActivityLayoutlib photoshowactivitylayoutlib) {
        this.activity = photoshowactivitylayoutlib;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
