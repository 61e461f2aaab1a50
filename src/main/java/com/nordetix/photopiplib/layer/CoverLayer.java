/*
 * Layer that draws the cover image named by ConfigData.getCoverName, scaled from the top-left
 * corner so it covers the whole canvas; the scale is logged on every draw. The bitmap is loaded
 * once at construction through AssetLoader. release recycles it, and after that draw does nothing.
 */
package com.nordetix.photopiplib.layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.nordetix.photopiplib.bean.ConfigData;
import com.nordetix.photopiplib.util.AssetLoader;
import com.nordetix.photopiplib.util.PipLogger;

public class CoverLayer extends Layer {

    private Matrix matrix;
    private Paint paint;
    private Bitmap bitmap = null;

    public CoverLayer(Context context, String path, ConfigData config, boolean useCache) {
        super(context, path, config, useCache);
        init();
    }

    public void init() {
        matrix = new Matrix();
        paint = new Paint();
        paint.setAntiAlias(true);
        bitmap = loadBitmap(config.getCoverName(),useCache);
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap != null) {
            int w = canvas.getWidth();
            int h = canvas.getHeight();
            int bw = bitmap.getWidth();
            int bh = bitmap.getHeight();
            matrix.reset();
            float scaleX = w / (float) bw;
            float scaleY = h / (float) bh;
            // Using the larger ratio leaves no edge of the canvas bare. For example, a 720x1280
            // cover on a 1080x1080 canvas scales by 1.5, so it is 1920 pixels tall and its lower
            // part falls off the canvas.
            float scale = scaleX > scaleY ? scaleX : scaleY;
            PipLogger.log("scale===="+scale);
            matrix.postScale(scale, scale);
            canvas.drawBitmap(bitmap, matrix, paint);
        }
    }

    @Override
    public String getType() {
        return LayerTypes.coverType;
    }

    @Override
    public void release() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    private Bitmap loadBitmap(String wpName, boolean useCache) {
        return AssetLoader.loadBitmap(context, path, wpName, useCache);
    }

}
