/*
 * Consumes every touch on the view it is set on by returning true, so the event stops at that
 * view.
 */
package com.nordetix.fontphoto.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 编辑页禁止触摸的阻隔
 */
class EditTouchBlocker implements View.OnTouchListener {
    final EditActivity activity;

    EditTouchBlocker(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
