/*
 * Abstract base that keeps the Context passed to its constructor for subclasses.
 */
package com.nordetix.photopiplib.gesture;

import android.content.Context;

public abstract class ContextHolder {

    protected final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
