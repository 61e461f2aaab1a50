/*
 * Delete-button handler for PhotoShowActivityLayoutlib. A tap only opens the confirm dialog; the
 * file is removed later by DeleteConfirmListener.
 */
package com.nordetix.layoutlib.activitys;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {

    /**
     * PhotoShowActivityLayoutlib
     */
    final PhotoShowActivityLayoutlib activity;

    DeleteClickListener(PhotoShowActivityLayoutlib photoshowactivitylayoutlib) {
        this.activity = photoshowactivitylayoutlib;
    }

    @Override
    public void onClick(View view) {
        activity.showDeleteDialog();
    }
}
