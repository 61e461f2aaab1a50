/*
 * Holds a bitmap and an editable matrix; one finger pans it, two fingers zoom it down to no less
 * than minScale, and constrainImage shifts it back after each touch event. The first layout
 * measures against the view size of the ResultSize given at load, or 1080 by 1080 without one.
 * constrainImage falls back to DeviceUtil's size and keeps it, so later fitImage and fillImage
 * calls use that size too. Layout on load and touch handling both start switched on.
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
import android.view.MotionEvent;
import android.view.View;

import com.nordetix.fontphoto.bean.ResultSize;
import com.nordetix.fontphoto.util.DeviceUtil;
import com.nordetix.fontphoto.util.ImageUtils;
import com.nordetix.image.loader.ExifUtils;

/**
 * Shows an image that can be panned and zoomed while it is kept covering the
 * view area.
 */
public class NewCropView extends View {

	private Bitmap bitmap;
	private Paint paint;
	private Matrix imageMatrix;
	/**
	 * viewRect holds the bitmap bounds in bitmap pixels; constrainImage maps them through
	 * imageMatrix into imageRect to get the on-screen edges.
	 */
	private RectF imageRect, viewRect;
	float[] matrixValues;
	/**
	 * Copy of imageMatrix taken when a pan or pinch starts, so each move rebuilds the transform
	 * from it.
	 */
	private Matrix savedMatrix;
	/**
	 * 0 is idle, 1 is a one-finger pan and 2 is a two-finger pinch.
	 */
	private int touchMode = 0;
	private PointF startPoint, midPoint;
	/**
	 * initScale is the center-crop scale and minScale the center-inside scale; both are set only
	 * while initPosition is true when a bitmap arrives, and a pinch never zooms below minScale.
	 */
	private float oldDist, initScale, minScale;
	private float[] pointerCoords = null;
	private boolean initPosition;
	private boolean supportOperation;

	public NewCropView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.viewRect = new RectF();
		this.imageRect = new RectF();
		this.matrixValues = new float[9];
		this.savedMatrix = new Matrix();
		this.startPoint = new PointF();
		this.midPoint = new PointF();
		this.oldDist = 1f;
		// Both start true, so a new bitmap is laid out at once and touches pan and zoom straight
		// away.
		this.initPosition = true;
		this.supportOperation = true;
		initPaint();
	}

	private void initPaint() {
		paint = new Paint();
		paint.setFilterBitmap(true);
		paint.setAntiAlias(true);
		imageMatrix = new Matrix();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, imageMatrix, paint);
		}
	}

	public void loadImage(Uri fileUri, ResultSize resultSize) {
		// The content URI is turned into a file path; a null or empty result clears the image.
		String path = ExifUtils.getPathFromUri(this.getContext(), fileUri);
		this.loadImagePath(path, resultSize);
	}

	/**
	 * 加载图片
	 */
	public void loadImagePath(String path, ResultSize resultSize) {
	    // Stored before decoding, so constrainImage, fitImage and fillImage measure against this
	    // size; a null here makes the next touch fetch the device size.
	    this.resultSize = resultSize;
		if (TextUtils.isEmpty(path)) {
			this.setImageBitmap(null);
		} else {
			int degree = ExifUtils.getOrientation(path);
			// The ResultSize sets the requested decode size, or 1080 by 1080 when there is none.
			Bitmap bitmap = resultSize != null ? ExifUtils.decodeSampledBitmap(path, resultSize.getReqImageWidth(),
                    resultSize.getReqImageHeight(), degree) : ExifUtils.decodeSampledBitmap(path, 1080,
                    1080, degree);
			applyBitmap(bitmap,resultSize);
		}
	}
	
	public void applyBitmap(Bitmap bitmap,ResultSize resultSize){
		this.bitmap = bitmap;
		if (this.bitmap != null) {
			// The center-crop call runs last, so the image starts covering the target area at
			// initScale.
			if (initPosition) {
				// With a ResultSize, both scales are measured against its view size, not the
				// decode size.
				if (resultSize != null) {
					minScale = ImageUtils.setCenterInsideMatrix(this.imageMatrix,
							this.bitmap, resultSize.getViewWidth(), resultSize.getViewHeight());
					initScale = ImageUtils.setCenterCropMatrix(this.imageMatrix,
							this.bitmap, resultSize.getViewWidth(), resultSize.getViewHeight());
				} else {
					minScale = ImageUtils.setCenterInsideMatrix(this.imageMatrix,
							this.bitmap, 1080, 1080);
					initScale = ImageUtils.setCenterCropMatrix(this.imageMatrix,
							this.bitmap, 1080, 1080);
				}
			}
			// These bitmap bounds are what constrainImage maps to find the image's on-screen
			// edges.
			viewRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
		}
		postInvalidate();
	}

	/**
	 * Set bitmap of the image to crop.
	 */
	public void setImageBitmap(Bitmap bitmap) {
		// This path always measures against 1080 by 1080, even if a ResultSize was loaded earlier.
		this.bitmap = bitmap;
		if (this.bitmap != null) {
			if (initPosition) {
				minScale = ImageUtils.setCenterInsideMatrix(this.imageMatrix,
						this.bitmap, 1080, 1080);
				initScale = ImageUtils.setCenterCropMatrix(this.imageMatrix,
						this.bitmap, 1080, 1080);
			}
			viewRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
		}
		postInvalidate();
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
		// The caller's Matrix object itself is kept, so later gestures and fits modify it.
		this.imageMatrix = matrix;
		this.postInvalidate();
	}

	public float[] getMatrixValues() {
		float[] copy = new float[9];
		// The values are copied into a new array, so changing the result does not move the image.
		imageMatrix.getValues(copy);
		return copy;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!supportOperation) {
			// With operations off, events go to the default View handling, and the image is not
			// constrained.
			return super.onTouchEvent(event) ;
		}
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			this.savedMatrix.set(this.imageMatrix);
			this.startPoint.set(event.getX(), event.getY());
			this.touchMode = 1;
			this.pointerCoords = null;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			this.oldDist = getFingerSpacing(event);
			// The second finger starts a pinch only if it is more than 10 px from the first, which
			// keeps the division by oldDist away from tiny values; a closer finger leaves the pan
			// running.
			if (oldDist > 10f) {
				this.savedMatrix.set(this.imageMatrix);
				getMidPoint(this.midPoint, event);
				this.touchMode = 2;
			}
			pointerCoords = new float[] { event.getX(0), event.getX(1),
					event.getY(0), event.getY(1) };
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			// Lifting any finger ends the gesture, so the finger still down after a pinch does not
			// pan.
			this.touchMode = 0;
			this.pointerCoords = null;
			break;
		case MotionEvent.ACTION_MOVE:
			if (this.touchMode == 1) {
				// The pan is measured from savedMatrix and the down point, so the shift always
				// equals the total drag distance.
				this.imageMatrix.set(this.savedMatrix);
				float dx = event.getX() - startPoint.x;
				float dy = event.getY() - startPoint.y;
				this.imageMatrix.postTranslate(dx, dy);
			} else if (this.touchMode == 2) {
				float distance = getFingerSpacing(event);
				if (distance > 10f) {
					this.imageMatrix.set(this.savedMatrix);
					// Example: with a pinch from 100 px to 300 px apart, scale is 3, applied about
					// the pinch's starting midpoint. If shrinking would take a saved scale of 0.8
					// below minScale 0.5, scale becomes 0.5 / 0.8 = 0.625.
					float scale = distance / this.oldDist;
					float curScale = getScale(this.imageMatrix);
					if (curScale * scale < minScale) {
						scale = minScale / curScale;
					}
					this.imageMatrix.postScale(scale, scale, midPoint.x,
							midPoint.y);
					this.imageMatrix.getValues(this.matrixValues);
				}
			}
			break;
		}
		// Each handled event ends with a constrain and a redraw, including down and up.
		constrainImage();
		this.postInvalidate();
		return true;
	}

	private float getFingerSpacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	private void getMidPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

    private ResultSize resultSize;

	/**
	 * Moves the image back so that it keeps covering the view area after a pan
	 * or zoom.
	 */
	public void constrainImage() {
	    // The device-derived size is kept in the field, so fitImage and fillImage use it
	    // afterwards too.
	    if (resultSize == null) {
            resultSize = DeviceUtil.getResultSize(getContext());
        }
		// The edges are mapped only once, so every check below uses the edges from before any
		// shift in this call.
		imageMatrix.mapRect(imageRect, viewRect);
		float currentScale = getScale(imageMatrix);
        // At or above the cover scale, edge gaps are closed outward: in a 1080 px wide area, an
        // image whose right edge sits at 1000 moves right by 80.
        if (currentScale >= initScale) {
            if (imageRect.left > 0) {
                imageMatrix.postTranslate(-imageRect.left, 0);
            }

            if (imageRect.top > 0) {
                System.out.println("top:" + (-imageRect.top));
                imageMatrix.postTranslate(0, -imageRect.top);
            }

            if (imageRect.right < resultSize.getViewWidth()) {
                imageMatrix.postTranslate(resultSize.getViewWidth() - imageRect.right, 0);
            }

            if (imageRect.bottom < resultSize.getViewHeight()) {
                System.out.println("bottom:" + (resultSize.getViewHeight() - imageRect.bottom));
                imageMatrix.postTranslate(0, resultSize.getViewHeight() - imageRect.bottom);
            }
        } else if(currentScale == minScale){
            if (imageRect.width() > imageRect.height()) {
                
                if (imageRect.left > 0) {
                    imageMatrix.postTranslate(-imageRect.left, 0);
                }

                if(imageRect.right < resultSize.getViewWidth()) {
                    imageMatrix.postTranslate(resultSize.getViewWidth() - imageRect.right, 0);
                }
                if(imageRect.top < 0){
                    imageMatrix.postTranslate(0, -imageRect.top);
                }
                if(imageRect.bottom > resultSize.getViewHeight()){
                    imageMatrix.postTranslate(0, resultSize.getViewHeight() - imageRect.bottom);
                }
            } else {
                if(imageRect.top > 0){
                    imageMatrix.postTranslate(0, -imageRect.top);
                }
                if(imageRect.bottom < resultSize.getViewHeight()){
                    imageMatrix.postTranslate(0, resultSize.getViewHeight() - imageRect.bottom);
                }
                
                if(imageRect.left < 0){
                    imageMatrix.postTranslate(-imageRect.left, 0);
                }
                if(imageRect.right > resultSize.getViewWidth()){
                    imageMatrix.postTranslate(resultSize.getViewWidth() - imageRect.right, 0);
                }
            }
        } else {
            // Scales between minScale and initScale follow the same rule as at minScale; only the
            // order of the checks differs.
            if (imageRect.width() > imageRect.height()) {
                
                if (imageRect.left > 0) {
                    imageMatrix.postTranslate(-imageRect.left, 0);
                }

                if(imageRect.right < resultSize.getViewWidth()){
                    imageMatrix.postTranslate(resultSize.getViewWidth() - imageRect.right, 0);
                }
                if(imageRect.top < 0){
                    imageMatrix.postTranslate(0, -imageRect.top);
                }
                if(imageRect.bottom > resultSize.getViewHeight()){
                    imageMatrix.postTranslate(0, resultSize.getViewHeight() - imageRect.bottom);
                }
            } else {
                if(imageRect.left < 0){
                    imageMatrix.postTranslate(-imageRect.left, 0);
                }
                if(imageRect.right > resultSize.getViewWidth()){
                    imageMatrix.postTranslate(resultSize.getViewWidth() - imageRect.right, 0);
                }
                if(imageRect.top > 0){
                    imageMatrix.postTranslate(0, -imageRect.top);
                }
                
                if(imageRect.bottom < resultSize.getViewHeight()){
                    imageMatrix.postTranslate(0, resultSize.getViewHeight() - imageRect.bottom);
                }
            }
        }
	}

	/**
	 * Takes the scale as the length of the matrix's first column, so any rotation in the matrix
	 * does not change it: 0.6 and 0.8 give 1.0.
	 */
	private float getScale(Matrix matrix) {
		float[] values = new float[9];
		matrix.getValues(values);
		float mScaleX = values[Matrix.MSCALE_X];
		float mSkewY = values[Matrix.MSKEW_Y];
		return (float) Math.sqrt(mScaleX * mScaleX + mSkewY * mSkewY);
	}

	/**
	 * Lays out against the view size, in which the result is shown. It leaves initScale and
	 * minScale unchanged, so the next touch clamps with the old values.
	 */
	public void fitImage() {
		if (bitmap != null) {
			// Uses the stored view size when there is one, otherwise 1080 by 1080; nothing happens
			// when no bitmap is set.
			if (resultSize != null) {
				ImageUtils.setCenterInsideMatrix(this.imageMatrix, this.bitmap,
						resultSize.getViewWidth(),resultSize.getViewHeight());
			} else {
				ImageUtils.setCenterInsideMatrix(this.imageMatrix, this.bitmap,
						1080,1080);
			}
			postInvalidate();
		}
	}

	/**
	 * Cover-fits the image to the same area that fitImage uses; here too the helper's returned
	 * scale is dropped, so initScale and minScale stay as they were.
	 */
	public void fillImage() {
		if (bitmap != null) {
			if (resultSize != null) {
				ImageUtils.setCenterCropMatrix(this.imageMatrix, this.bitmap,
						resultSize.getViewWidth(),resultSize.getViewHeight());
			} else {
				ImageUtils.setCenterCropMatrix(this.imageMatrix, this.bitmap,
						1080,1080);
			}
			postInvalidate();
		}
	}

}
