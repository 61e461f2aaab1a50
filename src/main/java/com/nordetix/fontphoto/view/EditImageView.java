/*
 * Shows a bitmap through a transform matrix. When operation support is on, one finger pans it and
 * two fingers zoom it, and after each event constrainImage shifts it back against a fixed 1080 by
 * 1080 area. Images are decoded from a path with their EXIF orientation, at the size in a
 * ResultSize or at 1080 by 1080. Every touch is also passed to a GestureDetector. Brightness,
 * saturation and contrast are only held here for callers; drawing does not use them.
 */
package com.nordetix.fontphoto.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.nordetix.fontphoto.bean.ResultSize;
import com.nordetix.fontphoto.util.ImageUtils;
import com.nordetix.image.loader.ExifUtils;

public class EditImageView extends View {

    private Bitmap bitmap;
    private Paint bitmapPaint, overlayPaint, cropPaint, borderPaint;
    /**
     * Maps bitmap pixels to view coordinates; onDraw draws through it, and the touch handler and
     * constrainImage rewrite it.
     */
    private Matrix imageMatrix;
    /**
     * imageRect holds the bitmap bounds in bitmap pixels; constrainImage maps them through
     * imageMatrix into displayRect to find the on-screen edges.
     */
    private RectF imageRect, displayRect;
    float[] matrixValues;
    /**
     * Copy of imageMatrix taken when a pan or pinch starts; each move rebuilds from it, so moves
     * never add deltas to earlier deltas.
     */
    private Matrix savedMatrix;
    /**
     * 0 is idle, 1 is a one-finger pan and 2 is a two-finger pinch.
     */
    private int touchMode = 0;
    private PointF startPoint, midPoint;
    /**
     * oldDist is the finger spacing when the pinch started. initScale and minScale hold the scales
     * returned by the center-crop and center-inside helpers, and they change only when a bitmap
     * arrives while initPosition is true.
     */
    private float oldDist, initScale, minScale;
    private float[] pointerCoords = null;
    /**
     * Both start false, so a new bitmap keeps the current matrix, and touches only reach the
     * gesture detector until a caller turns them on.
     */
    private boolean initPosition, supportOperation;
    private GestureDetector gestureDetector = null;
    OnSingleTapListener listener;

    private String imagePath = null;
    private ResultSize resultSize;

    private int alpha = 255;
    /**
     * These start at 50 and are only stored and returned by the accessors below.
     */
    private int brightness = 50;
    private int saturation = 50;
    private int contrast = 50;

    public EditImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.matrixValues = new float[9];
        this.savedMatrix = new Matrix();
        this.startPoint = new PointF();
        this.midPoint = new PointF();
        this.oldDist = 1f;
        this.imageRect = new RectF();
        this.displayRect = new RectF();
        this.initPosition = false;
        this.supportOperation = false;
        initPaints();
    }

    private void initPaints() {
        bitmapPaint = new Paint();
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setAntiAlias(true);
        cropPaint = new Paint();
        cropPaint.setFilterBitmap(true);
        cropPaint.setAntiAlias(true);
        overlayPaint = new Paint();
        borderPaint = new Paint();
        imageMatrix = new Matrix();
        gestureDetector = new GestureDetector(getContext(), new EditImageGestureListener(this));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            // Only the matrix places and scales the bitmap; the view does not clip or fit it.
            canvas.drawBitmap(bitmap, imageMatrix, bitmapPaint);
        }
    }

    @Deprecated
    public void setImageUri(Uri fileUri) {
        this.setImagePath(ExifUtils.getPathFromUri(this.getContext(), fileUri));
    }

    @Deprecated
    public void setImagePath(String path) {
        this.imagePath = path;
        if (TextUtils.isEmpty(imagePath)) {
            setImageBitmap(null);
        } else {

            // The EXIF orientation is read first and passed to the decoder with a 1080 by 1080
            // requested size.
            int orientation = ExifUtils.getOrientation(this.imagePath);
            setImageBitmap(ExifUtils.decodeSampledBitmap(imagePath, 1080, 1080, orientation));
        }
    }

    public void loadImage(String path, ResultSize resultSize) {
        // The path and resultSize are kept so getOriginalBitmap can decode the same image again; a
        // null or empty path clears the bitmap.
        this.imagePath = path;
        this.resultSize = resultSize;
        if (TextUtils.isEmpty(imagePath)) {
            setImageBitmap(null);
        } else {

            int orientation = ExifUtils.getOrientation(this.imagePath);
            // A ResultSize supplies the requested decode size; without one, 1080 by 1080 is used.
            setImageBitmap(
                    resultSize != null ? ExifUtils.decodeSampledBitmap(imagePath, resultSize.getReqImageWidth(),
                            resultSize.getReqImageHeight(), orientation) : ExifUtils.decodeSampledBitmap(imagePath, 1080,
                            1080, orientation));
        }
    }

    @Deprecated
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (this.bitmap != null) {
            // Without initPosition the previous matrix is kept, so a new bitmap appears at the old
            // pan and zoom. Both helpers work on the same matrix, and the center-inside call runs
            // last. Their returned scales become the bounds that constrainImage and the pinch
            // clamp use.
            if (initPosition) {
                initScale = ImageUtils.setCenterCropMatrix(this.imageMatrix, this.bitmap, 1080, 1080);
                minScale = ImageUtils.setCenterInsideMatrix(this.imageMatrix, this.bitmap, 1080, 1080);
            }
            // imageRect must match the current bitmap, because constrainImage maps it to find
            // where the image lies on screen.
            imageRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        this.postInvalidate();
    }

    public void setFilterdBitmap(Bitmap bitmap) {
        // Runs the same steps as setImageBitmap, including resetting the layout when initPosition
        // is true.
        this.bitmap = bitmap;
        if (this.bitmap != null) {
            if (initPosition) {
                initScale = ImageUtils.setCenterCropMatrix(this.imageMatrix, this.bitmap, 1080, 1080);
                minScale = ImageUtils.setCenterInsideMatrix(this.imageMatrix, this.bitmap, 1080, 1080);
            }
            imageRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        this.postInvalidate();
    }

    public Bitmap getOriginalBitmap() {
        // Decodes a new bitmap from the stored path on each call, with the same size rule as
        // loadImage. The result is not the bitmap on screen, and it is null when no path is set.
        if (TextUtils.isEmpty(imagePath)) {
            return null;
        } else {

            int orientation = ExifUtils.getOrientation(this.imagePath);
            return resultSize != null ? ExifUtils.decodeSampledBitmap(imagePath, resultSize.getReqImageWidth(),
                    resultSize.getReqImageHeight(), orientation) : ExifUtils.decodeSampledBitmap(imagePath, 1080, 1080, orientation);
        }
    }

    /**
     * Sets whether the image should be zoomed initially. This should be called
     * when setting a new image, otherwise it will have no effect.
     */
    public void setInitPosition(boolean initPosition) {
        this.initPosition = initPosition;
        this.postInvalidate();
    }

    /**
     * Toggles image pan and zoom support.
     */
    public void setSupportOperation(boolean supportOperation) {
        this.supportOperation = supportOperation;
        this.postInvalidate();
    }

    public void setImageMatrix(Matrix matrix) {
        // The caller's Matrix object itself is stored, so later pans and zooms modify that object.
        this.imageMatrix = matrix;
        this.postInvalidate();
    }

    public float[] getMatrixValues() {
        // The values are copied into a new array, so changing the result does not move the image.
        float[] copy = new float[9];
        imageMatrix.getValues(copy);
        return copy;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (supportOperation) {
            // Masking drops the pointer index bits, so ACTION_POINTER_DOWN and ACTION_POINTER_UP
            // match for any finger.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    this.savedMatrix.set(this.imageMatrix);
                    this.startPoint.set(event.getX(), event.getY());
                    this.touchMode = 1;
                    this.pointerCoords = null;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // A pinch starts only if the fingers are more than 10 px apart, which keeps
                    // the later division by oldDist away from tiny values. Otherwise touchMode
                    // stays 1 and moves keep panning from the first finger.
                    this.oldDist = getFingerSpacing(event);
                    if (oldDist > 10f) {
                        this.savedMatrix.set(this.imageMatrix);
                        getMidPoint(this.midPoint, event);
                        this.touchMode = 2;
                    }
                    pointerCoords = new float[] { event.getX(0), event.getX(1), event.getY(0),
                            event.getY(1) };
                    break;
                case MotionEvent.ACTION_UP:
                // Lifting any finger ends the gesture, so a finger left down after a pinch does
                // not pan until a new touch down.
                case MotionEvent.ACTION_POINTER_UP:
                    this.touchMode = 0;
                    this.pointerCoords = null;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (this.touchMode == 1) {
                        // The pan is measured from savedMatrix and the down point: dragging 30 px
                        // right and then 10 px back leaves a net 20 px shift.
                        this.imageMatrix.set(this.savedMatrix);
                        float dx = event.getX() - startPoint.x;
                        float dy = event.getY() - startPoint.y;
                        this.imageMatrix.postTranslate(dx, dy);
                    } else if (this.touchMode == 2) {
                        float distance = getFingerSpacing(event);
                        if (distance > 10f) {
                            this.imageMatrix.set(this.savedMatrix);
                            // Example: fingers start 200 px apart and are now 100 px apart, so
                            // scale is 0.5. With a saved scale of 0.5 and minScale 0.6, the
                            // product 0.25 is too small, so scale becomes 0.6 / 0.5 = 1.2 and the
                            // result lands exactly on minScale. The zoom is centred on the
                            // midpoint taken when the pinch started.
                            float scale = distance / this.oldDist;
                            float curScale = getScale(this.imageMatrix);
                            if (curScale * scale < minScale) {
                                scale = minScale / curScale;
                            }
                            this.imageMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                            this.imageMatrix.getValues(this.matrixValues);
                        }
                    }
                    break;
            }
            // The image is constrained after every event, including down and up, not only after
            // moves.
            constrainImage();
            this.postInvalidate();
            // In both modes the gesture detector sees each event, here after pan and zoom have
            // been applied.
            gestureDetector.onTouchEvent(event);
        } else {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    /**
     * Distance between the first two pointers; it is only called on a second finger down or on a
     * move during a pinch, when two pointers exist.
     */
    private float getFingerSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * The midpoint is written into the given PointF, so no object is allocated per event.
     */
    private void getMidPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Shifts the image by whole edge gaps against a 0 to 1080 square. displayRect is mapped only
     * once, so every check uses the edges from before any shift in this call. At or above
     * initScale each edge is pushed outward until the image covers the square: a left edge at 40
     * moves the image left by 40. At lower scales the longer side of the image still covers its
     * axis, and the shorter side is kept inside the square.
     */
    public void constrainImage() {
        imageMatrix.mapRect(displayRect, imageRect);
        float currentScale = getScale(imageMatrix);
        if (currentScale >= initScale) {
            if (displayRect.left > 0) {
                imageMatrix.postTranslate(-displayRect.left, 0);
            }

            if (displayRect.top > 0) {
                System.out.println("top:" + (-displayRect.top));
                imageMatrix.postTranslate(0, -displayRect.top);
            }

            if (displayRect.right < 1080) {
                imageMatrix.postTranslate(1080 - displayRect.right, 0);
            }

            if (displayRect.bottom < 1080) {
                System.out.println("bottom:" + (1080 - displayRect.bottom));
                imageMatrix.postTranslate(0, 1080 - displayRect.bottom);
            }
        } else if (currentScale == minScale) {
            if (displayRect.width() > displayRect.height()) {

                if (displayRect.left > 0) {
                    imageMatrix.postTranslate(-displayRect.left, 0);
                }

                if (displayRect.right < 1080) {
                    imageMatrix.postTranslate(1080 - displayRect.right, 0);
                }
                if (displayRect.top < 0) {
                    imageMatrix.postTranslate(0, -displayRect.top);
                }
                if (displayRect.bottom > 1080) {
                    imageMatrix.postTranslate(0, 1080 - displayRect.bottom);
                }
            } else {
                if (displayRect.top > 0) {
                    imageMatrix.postTranslate(0, -displayRect.top);
                }
                if (displayRect.bottom < 1080) {
                    imageMatrix.postTranslate(0, 1080 - displayRect.bottom);
                }

                if (displayRect.left < 0) {
                    imageMatrix.postTranslate(-displayRect.left, 0);
                }
                if (displayRect.right > 1080) {
                    imageMatrix.postTranslate(1080 - displayRect.right, 0);
                }
            }
        } else {
            if (displayRect.width() > displayRect.height()) {

                if (displayRect.left > 0) {
                    imageMatrix.postTranslate(-displayRect.left, 0);
                }

                if (displayRect.right < 1080) {
                    imageMatrix.postTranslate(1080 - displayRect.right, 0);
                }
                if (displayRect.top < 0) {
                    imageMatrix.postTranslate(0, -displayRect.top);
                }
                if (displayRect.bottom > 1080) {
                    imageMatrix.postTranslate(0, 1080 - displayRect.bottom);
                }
            } else {
                if (displayRect.left < 0) {
                    imageMatrix.postTranslate(-displayRect.left, 0);
                }
                if (displayRect.right > 1080) {
                    imageMatrix.postTranslate(1080 - displayRect.right, 0);
                }
                if (displayRect.top > 0) {
                    imageMatrix.postTranslate(0, -displayRect.top);
                }

                if (displayRect.bottom < 1080) {
                    imageMatrix.postTranslate(0, 1080 - displayRect.bottom);
                }
            }
        }
    }

    /**
     * Takes the scale as the length of the matrix's first column, so any rotation in the matrix
     * does not distort it: MSCALE_X 0.6 with MSKEW_Y 0.8 gives 1.0.
     */
    private float getScale(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        float mScaleX = values[Matrix.MSCALE_X];
        float mSkewY = values[Matrix.MSKEW_Y];
        return (float) Math.sqrt(mScaleX * mScaleX + mSkewY * mSkewY);
    }

    public void setEditImageViewListener(OnSingleTapListener listener) {
        this.listener = listener;
    }

    public int getCurrentBrightness() {
        return brightness;
    }

    public void setCurrentBrightness(int brightness) {
        this.brightness = brightness;
    }

    public int getCurrentSaturation() {
        return saturation;
    }

    public void setCurrentSaturation(int saturation) {
        this.saturation = saturation;
    }

    public int getCurrentContrast() {
        return contrast;
    }

    public void setCurrentContrast(int contrast) {
        this.contrast = contrast;
    }

    public void clearImage() {
        // This goes through setImageBitmap with null, so imageRect and both scales keep their last
        // values.
        this.setImageBitmap(null);
    }
}
