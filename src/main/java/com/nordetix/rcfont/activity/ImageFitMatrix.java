/*
 * Builds a Matrix that scales an image uniformly to fit inside a view and centres it there. The
 * scale is computed once, in the constructor, from the view and image sizes, and createMatrix
 * combines it with the centring offsets.
 */
package com.nordetix.rcfont.activity;

import android.graphics.Matrix;

class ImageFitMatrix {
    final EditActivity activity;
    private final int modeFit;
    private final int modeFill;
    private final int modeCrop;
    private final int modeStretch;
    private int viewHeight;
    private int viewWidth;
    private int imageWidth;
    private int imageHeight;
    private float scale;
    private float offset;
    private boolean loaded;
    private boolean ready;

    public ImageFitMatrix(EditActivity activity, int viewWidth, int viewHeight, int imageWidth, int imageHeight) {
        this.activity = activity;
        this.modeFit = 1;
        this.modeFill = 2;
        this.modeCrop = 5;
        this.modeStretch = 6;
        this.loaded = false;
        this.ready = false;
        this.scale = 1.0F;
        this.offset = 0.0F;
        this.viewHeight = viewHeight;
        this.viewWidth = viewWidth;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        // computeScale reads the four sizes, so it must run after they are assigned.
        this.computeScale();
    }

    private void computeScale() {
        float scaleX = (float) this.viewWidth / this.imageWidth;
        float scaleY = (float) this.viewHeight / this.imageHeight;
        // The smaller ratio wins so both sides fit; for example, a 1080x1920 view and a 2000x1000
        // image give 0.54 and 1.92, so the scale is 0.54. Image sizes must be positive.
        if (scaleX < scaleY) {
            this.scale = scaleX;
        } else {
            this.scale = scaleY;
        }

    }

    public Matrix createMatrix() {
        Matrix matrix = new Matrix();
        matrix.postScale(this.scale, this.scale);
        // Continuing the example, the scaled image is 1080x540, so x = 0 and y = (1920 - 540) / 2
        // = 690, leaving equal bands above and below.
        float x = ((float) this.viewWidth - (float) this.imageWidth * this.scale) / 2.0F;
        float y = ((float) this.viewHeight - (float) this.imageHeight * this.scale) / 2.0F;
        matrix.postTranslate(x, y);
        return matrix;
    }
}
