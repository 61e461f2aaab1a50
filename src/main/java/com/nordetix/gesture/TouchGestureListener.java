package com.nordetix.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * The platform's gesture callbacks plus onUp, which TouchGestureDetector calls when the last
 * finger lifts.
 */
public interface TouchGestureListener extends GestureDetector.OnGestureListener {

    boolean onUp(MotionEvent e);
}
