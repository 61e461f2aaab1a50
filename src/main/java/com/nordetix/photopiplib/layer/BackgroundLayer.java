/*
 * Layer that draws one background bitmap scaled to cover the whole canvas. The bitmap is named by
 * ConfigData.getBgName and loaded once at construction through AssetLoader from the template path.
 * release recycles the bitmap, and after that draw does nothing.
 */
package com.nordetix.photopiplib.layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.nordetix.photopiplib.bean.ConfigData;
import com.nordetix.photopiplib.util.AssetLoader;

public class BackgroundLayer extends Layer {

    private Matrix matrix;
    private Paint paint;
    private Bitmap bitmap;
    private int mode = 1;

    public BackgroundLayer(Context context, String path, ConfigData config, boolean useCache) {
        super(context, path, config, useCache);
        init();
    }

    public void init() {
        matrix = new Matrix();
        paint = new Paint();
        paint.setAntiAlias(true);
        bitmap = loadBitmap(config.getBgName(),useCache);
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
            // The larger ratio fills the canvas in both directions, and because the matrix scales
            // from the origin with no offset, the overflow is cropped at the right or bottom. For
            // example, a 1000x500 bitmap on a 1080x1080 canvas gets scale 2.16, so it is 2160
            // pixels wide.
            float scale = scaleX > scaleY ? scaleX : scaleY;
            matrix.postScale(scale, scale);
            canvas.drawBitmap(bitmap, matrix, paint);
        }
    }

    @Override
    public String getType() {
        return LayerTypes.backgroundType;
    }

    @Override
    public void release() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    public Bitmap loadBitmap(String wpName,boolean useCach) {
       return AssetLoader.loadBitmap(context, path, wpName, useCach);
    }
}
