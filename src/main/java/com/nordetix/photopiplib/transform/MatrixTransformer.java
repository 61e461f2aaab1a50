/*
 * Keeps an Android Matrix that moves and scales a rectangle, with its corners and centre, in
 * response to touch drags and direct calls. It can refuse any step that would stop the rectangle
 * from covering a bounds rectangle. The original geometry stays in baseRect and basePoints. After
 * every step the whole matrix is re-applied to them to refresh currentRect and currentPoints,
 * which the bounds checks read on the next step. onTouchDown must come before onTouchMove so that
 * the drag origin is reset.
 */
package com.nordetix.photopiplib.transform;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

public class MatrixTransformer {
    private RectF currentRect;
    private RectF baseRect;
    /**
     * After initRect the layout is left-top, right-top, right-bottom and left-bottom corners, then
     * the centre at indices 8 and 9.
     */
    private float[] basePoints;
    private float[] currentPoints;
    private Matrix matrix;
    /**
     * Region the rectangle must keep covering; while it is null, every bounds check passes.
     */
    private Rect bounds;

    /**
     * touchDown is the press point, dragDelta the total offset from it and prevDragDelta the part
     * already applied, so each move posts only the difference.
     */
    private PointF touchDown;
    private PointF prevDragDelta;
    private PointF dragDelta;
    private float touchX;
    private float touchY;
    private float startAngle;
    private float baseRotation;
    private float transX;
    private float transY;
    private float scale;

    private int unit = 2;
    private int mode = -1;
    private final float scaleLimit = 1.5f;

    public MatrixTransformer(Rect bounds) {
        transX = 0;
        transY = 0;
        scale = 1;
        currentRect = new RectF(0, 0, unit, unit);
        baseRect = new RectF(0, 0, unit, unit);
        basePoints = new float[] { 0, 0, unit / 2, 0, unit, 0, unit, unit / 2, unit, unit, unit / 2, unit, 0, unit, 0, unit / 2, unit / 2, unit / 2 };
        currentPoints = new float[] { 0, 0, unit / 2, 0, unit, 0, unit, unit / 2, unit, unit, unit / 2, unit, 0, unit, 0, unit / 2, unit / 2, unit / 2 };
        // The geometry comes from the argument through initRect, which replaces the unit-sized
        // arrays above; clamping stays off until setBounds is called.
        this.bounds = null;
        initRect(bounds);
        matrix = new Matrix();
    }

    public void initRect(Rect bounds) {
        // Runs only while dragDelta or prevDragDelta is unset, and the constructor's own call sets
        // them, so later calls change nothing.
        if (dragDelta == null || prevDragDelta == null) {
            float l = bounds.left;
            float t = bounds.top;
            float r = bounds.right;
            float b = bounds.bottom;

            dragDelta = new PointF((l + r) / 2, (t + b) / 2);
            touchDown = new PointF(0, 0);
            prevDragDelta = new PointF(0, 0);
            baseRect = new RectF(l, t, r, b);
            currentRect = new RectF(l, t, r, b);
            basePoints = new float[] { l, t, r, t, r, b, l, b, (l + r) / 2, (t + b) / 2 };
            currentPoints = basePoints.clone();
        }

    }

    public Matrix getMatrix() {
        return matrix;
    }

    public void onTouchDown(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        startAngle = angleBetween(new PointF(touchX, touchY), new PointF(currentPoints[8], currentPoints[9])); // 相对于旋转中心的角度
        touchDown.x = touchX;
        touchDown.y = touchY;
        prevDragDelta.x = 0;
        prevDragDelta.y = 0;
    }

    public void onTouchMove(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        dragDelta.x = x - touchDown.x;
        dragDelta.y = y - touchDown.y;

        // Only the change since the last move is posted; e.g. after a press at x 100, moves to 110
        // and then 125 give dragDelta 10 then 25 and transX 10 then 15.
        transX = dragDelta.x - prevDragDelta.x;
        transY = dragDelta.y - prevDragDelta.y;

        prevDragDelta.x = dragDelta.x;
        prevDragDelta.y = dragDelta.y;

        applyMatrix(0);
    }

    public void translate(float x, float y) {
        transX = x;
        transY = y;
        applyMatrix(0);
    }

    /**
     * The factor is posted onto the existing matrix around the current centre, so calls compound:
     * setScale(2) twice gives four times the base size, unless a step is refused.
     */
    public void setScale(float s) {
        scale = s;
        applyMatrix(1);
    }

    // mode: 0 = translate, 1 = scale, 2 = rotate
    private void applyMatrix(int mode) {
        switch (mode) {
            case 0:
                // Each axis is tested against currentRect as it stood before this step, and a
                // failing move is dropped whole rather than shortened.
                if (!isOutOfBoundsX(transX)) {
                    matrix.postTranslate(transX, 0);
                }
                if (!isOutOfBoundsY(transY)) {
                    matrix.postTranslate(0, transY);
                }
                break;
            case 1:
                if (!isOutOfBoundsScale(scale)) {
                    matrix.postScale(scale, scale, currentPoints[8], currentPoints[9]);
                }
                break;
            case 2:
                matrix.postRotate(baseRotation - startAngle, currentPoints[8], currentPoints[9]);
                break;
            default:
                break;

        }
        // Mapping the base geometry through the full matrix keeps the current values in step with
        // it; mapRect stores the axis-aligned bounding box.
        matrix.mapPoints(currentPoints, basePoints);
        matrix.mapRect(currentRect, baseRect);
    }

    public void setBounds(Rect b) {
        bounds = b;
    }

    private boolean isOutOfBoundsX(float dx) {
        if (bounds == null) {
            return false;
        }
        float l = currentRect.left;
        float t = currentRect.top;
        float r = currentRect.right;
        float b = currentRect.bottom;
        int bleft = bounds.left;
        int btop = bounds.top;
        int bright = bounds.right;
        int bbottom = bounds.bottom;
        // A move fails if it would uncover either side of bounds, or if the rectangle already
        // fails to span bounds vertically; e.g. with bounds 0..100 and a rectangle from -20 to
        // 120, dx 15 passes but dx 30 fails.
        if (l + dx > bleft || t > btop || r + dx < bright || b < bbottom) {
            return true;
        }
        return false;
    }

    private boolean isOutOfBoundsY(float dy) {
        if (bounds == null) {
            return false;
        }
        float l = currentRect.left;
        float t = currentRect.top;
        float r = currentRect.right;
        float b = currentRect.bottom;
        int bleft = bounds.left;
        int btop = bounds.top;
        int bright = bounds.right;
        int bbottom = bounds.bottom;
        if (l > bleft || t + dy > btop || r < bright || b + dy < bbottom) {
            return true;
        }
        return false;
    }

    private boolean isOutOfBoundsScale(float s) {
        if (bounds == null) {
            return false;
        }
        float l = currentRect.left;
        float t = currentRect.top;
        float r = currentRect.right;
        float b = currentRect.bottom;
        int bleft = bounds.left;
        int btop = bounds.top;
        int bright = bounds.right;
        int bbottom = bounds.bottom;
        // Each edge is scaled about the centre and must still reach past bounds; e.g. centre 50,
        // edges -50 and 150, bounds 0..100: s 0.5 gives edges 0 and 100 and passes, while s 0.4
        // gives a left edge of 10 and fails.
        if (currentPoints[8] + (l - currentPoints[8]) * s > bleft || currentPoints[9] + (t - currentPoints[9]) * s > btop
                || currentPoints[8] + (r - currentPoints[8]) * s < bright || currentPoints[9] + (b - currentPoints[9]) * s < bbottom) {
            return true;
        }
        return false;
    }

    private float angleBetween(PointF fromPoint, PointF toPoint) {

        float xx = fromPoint.x - toPoint.x;
        float yy = fromPoint.y - toPoint.y;
        // asin yields -90..90; the result is NaN when the points coincide, and that case returns
        // 0.
        float angle = (float) (Math.asin(xx / Math.sqrt(xx * xx + yy * yy)) * 180 / Math.PI);

        if (Float.isNaN(angle)) {
            return 0;
        } else if (xx >= 0 && yy <= 0) {
            return angle;
        } else if ((xx <= 0 && yy <= 0)) {
            return angle;
        } else if (xx <= 0 && yy >= 0) {
            return -180 - angle;
        } else if (xx >= 0 && yy >= 0) {
            return 180 - angle;
        } else {
            return angle;
        }
    }
}
