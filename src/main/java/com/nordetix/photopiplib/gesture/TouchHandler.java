/*
 * EdgeAwareBase subclass that also keeps the TouchListener passed at construction; MovableBlock
 * creates one for each block.
 */
package com.nordetix.photopiplib.gesture;

import android.content.Context;

public class TouchHandler extends EdgeAwareBase {

    private final TouchListener listener;

    public TouchHandler(Context context, TouchListener listener) {
        super(context);
        this.listener = listener;
    }
}
