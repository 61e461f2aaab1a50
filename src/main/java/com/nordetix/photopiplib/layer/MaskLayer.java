/*
 * Layer that shows a blurred copy of the user's first image. loadImage must run before draw has
 * anything to show: it loads imgList[0] scaled to PhotoPipConfig.imageHeightSmall and blurs it
 * with blurRadius through BlurUtils. setBlurRadius blurs again from the kept source bitmap, and
 * release recycles both bitmaps.
 */
package com.nordetix.photopiplib.layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.nordetix.photopiplib.PhotoPipConfig;
import com.nordetix.photopiplib.bean.ConfigData;
import com.nordetix.photopiplib.util.BlurUtils;
import com.nordetix.photopiplib.util.ScaledBitmapLoader;

public class MaskLayer extends Layer {

    private Matrix matrix;
    private Paint paint;
    private Bitmap sourceBitmap;
    private Bitmap maskBitmap;
    /**
     * Default radius used by loadImage; setBlurRadius treats zero or below as no blur.
     */
    private int blurRadius = 10;

    public MaskLayer(Context context, String path, ConfigData config, boolean useCache) {
        super(context, path, config, useCache);
        init();
    }

    public void init() {
        matrix = new Matrix();
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas) {
        if (maskBitmap != null) {
            int w = canvas.getWidth();
            int h = canvas.getHeight();
            int bw = maskBitmap.getWidth();
            int bh = maskBitmap.getHeight();
            matrix.reset();
            // Centres the bitmap on the canvas first, then scales it about its centre at the new
            // position, so it stays centred while growing to cover the canvas. For example, a
            // 540x960 bitmap on a 1080x1080 canvas moves by (270, 60) and scales by 2 about (540,
            // 540).
            int dx = (w - bw) / 2;
            int dy = (h - bh) / 2;
            matrix.postTranslate(dx, dy);
            float scaleX = w / (float) bw;
            float scaleY = h / (float) bh;
            float scale = scaleX > scaleY ? scaleX : scaleY;
            matrix.postScale(scale, scale, bw / 2 + dx, bh / 2 + dy);
            canvas.drawBitmap(maskBitmap, matrix, paint);
        }
    }

    @Override
    public String getType() {
        return LayerTypes.maskType;
    }

    public void loadImage(String[] imgList) {
        // Only the first entry is read, so imgList must hold at least one path.
        sourceBitmap = ScaledBitmapLoader.loadScaledBitmap(imgList[0], PhotoPipConfig.imageHeightSmall);
        maskBitmap = BlurUtils.blurBitmap(context, sourceBitmap, blurRadius);
    }

    /**
     * A positive radius replaces blurRadius and blurs sourceBitmap again. Zero or a negative value
     * shows the unblurred source by pointing maskBitmap at the same bitmap object.
     */
    public void setBlurRadius(int radius) {
        if (radius > 0) {
            this.blurRadius = radius;
            maskBitmap = BlurUtils.blurBitmap(context, sourceBitmap, blurRadius);
        } else {
            blurRadius = 0;
            maskBitmap = sourceBitmap;
        }
    }

    @Override
    public void release() {
        if (maskBitmap != null) {
            maskBitmap.recycle();
            maskBitmap = null;
        }
        if (sourceBitmap != null) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }
    }

}
