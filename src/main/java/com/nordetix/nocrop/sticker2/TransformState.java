/*
 * Keeps the translation, scale and rotation of one box and rebuilds a single Matrix after each
 * change, scaling and rotating about the box centre before translating. Scale is clamped to limits
 * the caller sets. When snapping is enabled, the applied angle jumps to a nearby multiple of 90
 * within the tolerance, while the raw angle keeps accumulating so a drag can pull away from a
 * snap.
 */
package com.nordetix.nocrop.sticker2;

import android.graphics.Matrix;

public class TransformState {

    private float angle; // tracking only
    private float snappedAngle;
    private float[] snapAngles = new float[] {-360, -270, -180, -90, 0, 90, 180, 270, 360};
    private boolean snapEnabled = false;




    
    private float translateX, translateY;
    
    
    private float scaleX = 1;
    private float scaleY = 1;
    private float maxScaleX = Float.MAX_VALUE;
    private float maxScaleY = Float.MAX_VALUE;

    private float minScaleX;
    private float minScaleY;
    private float snapTolerance = 5;

    private Matrix matrix = new Matrix();

    private float originX;
    private float originY;
    private int width;
    private int height;

    public TransformState(int x, int y, int w, int h) {
        this.width = w;
        this.originX = x;
        this.originY = y;
        this.height = h;
    }

    /**
     * Only stores the new box; the centre used for rotation and scale takes effect on the next
     * translate, rotate or scale that rebuilds the matrix.
     */
    public void setBounds(int x, int y, int w, int h) {
        this.width = w;
        this.originX = x;
        this.originY = y;
        this.height = h;
    }
    

    /**
     * recalculate the matrix, with the translation, scale and snapped rotate angle applied around the center of the bounds
     */
    private void updateMatrix() {
        // setTranslate makes translation the outermost step and each pre call runs before it, so a
        // point is scaled, then rotated, then moved; with origin (0,0) and size 100x60 the pivot
        // is (50,30).
        matrix.reset();
        float cx = originX + width/2f; // center of the bounds
        float cy = originY + height/2f;
        matrix.setTranslate(translateX, translateY);
        snappedAngle = computeSnappedAngle();
        matrix.preRotate(snappedAngle, cx, cy);
        matrix.preScale(scaleX, scaleY, cx, cy);

    }
    
    private float computeSnappedAngle() {
        if (snapEnabled) {
            for (float val: snapAngles) {
                // The test is strict: with tolerance 5 an angle of 87 snaps to 90, but 95 or 85
                // does not.
                if (isNear(angle, val, snapTolerance)) {
                    return val;
                }
            }
        }
        return angle;
    }
    
    private boolean isNear(float refValue, float value, float gap) {
        return refValue > value - gap && refValue < value + gap;
    }

    public void translate(float dx, float dy) {
        this.translateX += dx;
        this.translateY += dy;
        if (dx != 0 || dy != 0) {
            updateMatrix();
        }
    }

    public void rotate(float dangle) {
        this.angle +=dangle;
        // A single correction per call, e.g. 350 plus a delta of 20 gives 370, stored as 10.
        if (this.angle >= 360) { // keep within one turn
        	this.angle -= 360;
        }
        else if (this.angle <= -360) {
        	this.angle += 360;
        }
        if (dangle != 0) {
            updateMatrix();
        }
    }

    public void scale(float dx, float dy) {
        float newScaleX = scaleX * dx;
        float newScaleY = scaleY * dy;
        // Factors multiply the current scale and the maximum is checked before the minimum; e.g.
        // scale 2 with maximum 3 and factor 2 gives 4, stored as 3. The minimum is 0 until
        // setMinScale runs.
        if (newScaleX >= maxScaleX) {
            scaleX = maxScaleX;
        }
        else {
            if (newScaleX <= minScaleX) {
                scaleX = minScaleX;
            } else {
                scaleX = newScaleX;
            }
        }
        if (newScaleY >= maxScaleY ) {
            scaleY = maxScaleY;
        }
        else {
            if (newScaleY <= minScaleY) {
                scaleY = minScaleY;
            } else {
                scaleY = newScaleY;
            }
        }

        if (dx != 0 || dy != 0) {
            updateMatrix();
        }
    }

    /**
     * A copy, so callers that transform or map points with it cannot change the stored matrix.
     */
    public Matrix getMatrix() {
    	// return a copy
    	return new Matrix(matrix);
    }
    public float getTranslateX() {
        return translateX;
    }
    public float getTranslateY() {
        return translateY;
    }
    public float getScaleX() {
        return scaleX;
    }
    public float getScaleY() {
        return scaleY;
    }
    public float getSnappedAngle() {
        return snappedAngle;
    }

    public void setMaxScale(float maxX, float maxY) {
        this.maxScaleX = maxX;
        this.maxScaleY = maxY;
    }

    public void setMinScale(float minX, float minY) {
        this.minScaleX = minX;
        this.minScaleY = minY;
    }

    public void setSnapEnabled(boolean enabled) {
        this.snapEnabled = enabled;
    }
    
    
}
