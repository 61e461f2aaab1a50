package com.nordetix.gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A GestureDetector that also tells its listener when the last finger lifts (ACTION_UP), which the
 * platform detector does not report on its own.
 */
public class TouchGestureDetector extends GestureDetector {
    private final TouchGestureListener listener;

    public TouchGestureDetector(Context context, TouchGestureListener listener) {
        super(context, listener);
        this.listener = listener;
    }

    public void setLongPressEnabled(boolean enabled) {
        setIsLongpressEnabled(enabled);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            handled |= listener.onUp(event);
        }
        return handled;
    }
}
