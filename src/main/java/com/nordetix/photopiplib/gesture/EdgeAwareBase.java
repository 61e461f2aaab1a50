/*
 * Extends ContextHolder by reading the scaled edge slop from ViewConfiguration once, in the
 * constructor, and keeping it in a private final field.
 */
package com.nordetix.photopiplib.gesture;

import android.content.Context;
import android.view.ViewConfiguration;

public abstract class EdgeAwareBase extends ContextHolder {

    private final float edgeSlop;

    public EdgeAwareBase(Context context) {
        super(context);
        edgeSlop = ViewConfiguration.get(context).getScaledEdgeSlop();
    }
}
