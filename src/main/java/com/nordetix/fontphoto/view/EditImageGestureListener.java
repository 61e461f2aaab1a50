/*
 * Turns a completed single tap on an EditImageView into a call to that view's tap listener, if one
 * has been set.
 */
package com.nordetix.fontphoto.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class EditImageGestureListener extends GestureDetector.SimpleOnGestureListener {
    final EditImageView editImageView;

    EditImageGestureListener(EditImageView editImageView) {
        this.editImageView = editImageView;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
    	if (editImageView.listener != null) {
    		editImageView.listener.onSingleTap();
    	}
        // Returning false reports the tap event to the GestureDetector as not consumed.
        return false;
    }
}
