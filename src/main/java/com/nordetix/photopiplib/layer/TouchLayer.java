/*
 * Layer that also receives MotionEvents through onTouch, as BlockLayerGroup does to move its
 * blocks.
 */
package com.nordetix.photopiplib.layer;

import android.content.Context;
import android.view.MotionEvent;

import com.nordetix.photopiplib.bean.ConfigData;

public abstract class TouchLayer extends Layer {

    public TouchLayer(Context context, String path, ConfigData config, boolean useCache) {
        super(context, path, config, useCache);
    }

    public abstract void onTouch(MotionEvent event);
}
