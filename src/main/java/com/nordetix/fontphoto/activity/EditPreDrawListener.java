/*
 * Before each draw while registered, copies the drawer frame's measured height and width into the
 * activity and sets isTextEditing. Returning true lets the draw go ahead.
 */
package com.nordetix.fontphoto.activity;

import android.view.ViewTreeObserver;

class EditPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final EditActivity activity;

    EditPreDrawListener(EditActivity activity) {
        this.activity = activity;
    }

    public boolean onPreDraw() {
        activity.drawerHeight = activity.drawerFrame.getMeasuredHeight();
        activity.drawerWidth = activity.drawerFrame.getMeasuredWidth();
        activity.isTextEditing = true;
        return true;
    }
}
