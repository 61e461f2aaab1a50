/*
 * Holds a context, a GestureCallback and distance thresholds set in the constructor. The touch
 * slop is twice the scaled system value, and the minimum and maximum distances are fixed at 10 and
 * 100. The class declares no methods besides its constructor.
 */
package com.nordetix.photopiplib.gesture;

import android.content.Context;
import android.view.ViewConfiguration;

public class GestureDetector2 {

    private final Context context;

    private final GestureCallback listener;

    private int touchSlop;
    private int minDistance;
    private int maxDistance;

    public GestureDetector2(Context context, GestureCallback callback) {

        this.context = context;
        this.listener = callback;

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 2;
        context.getResources();
        minDistance = 10;
        maxDistance = 100;

    }



}
