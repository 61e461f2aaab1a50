/*
 * Abstract base for each drawn part of a template. It keeps the context, template folder path,
 * parsed ConfigData and cache flag that subclasses pass to asset loading, and requires draw,
 * getType and release.
 */
package com.nordetix.photopiplib.layer;

import android.content.Context;
import android.graphics.Canvas;

import com.nordetix.photopiplib.bean.ConfigData;

public abstract class Layer {

    protected Context context;
    protected String  path;
    protected ConfigData config;
    protected boolean useCache;


    public Layer(Context context,String path,ConfigData config,boolean useCache){
        this.context = context;
        this.path = path;
        this.config = config;
        this.useCache = useCache;
    }

    public abstract void draw(Canvas canvas);

    /**
     * Returns one of the LayerTypes keys, the same key LayerFactory matched to create this layer.
     */
    public abstract String getType();

    public abstract void release();

}
