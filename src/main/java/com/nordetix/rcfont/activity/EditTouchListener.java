package com.nordetix.rcfont.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Set on the template picture of the base layer. It takes no touch, so the layer around the
 * picture receives the gesture.
 */
class EditTouchListener implements View.OnTouchListener {
    final EditActivity activity;

    EditTouchListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
