package com.nordetix.nocrop.sticker2;

import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Holds the TransformState for one sticker view and copies its translation, scale and snapped
 * rotation onto that view. It also keeps the transformed border path and the two icon hit squares
 * that the host draws and tests.
 */
public class StickerTransformer {

    private View view;
    private StickerPlacement boundsProvider;

    final StickerView host;

    private Path boundsPath;
    private Path transformedPath;
    private float[] cornerPoints;
    private float[] mappedCorners;
    private float[] centerPoint;
    private float[] mappedCenter;

    private TransformState state;

    private StickerAction touchMode = StickerAction.NONE;

    private int rotateHalf = 30;
    private int deleteHalf = 40;

    private Rect deleteBound = new Rect();
    private Rect rotateBound = new Rect();
    private int hvHalf = 40;
    private Rect hvBound = new Rect();

    private PathEffect dashEffect = new DashPathEffect(new float[]{20, 20}, 20);
    private PathEffect cornerEffect = new CornerPathEffect(20);

    private float strokeWidth = 3;
    private int strokeColor = 0xFF25AEF4;


    public StickerTransformer(StickerView stickerView, View view, StickerPlacement placement) {
        this.host = stickerView;
        // The half icon widths pad the border box so that each icon square is centred on a box
        // corner. Their sum also sets the minimum scale.
        this.rotateHalf = stickerView.rotateIcon.getIntrinsicWidth() / 2;
        this.deleteHalf = stickerView.flipIcon.getIntrinsicWidth() / 2;
        this.view = view;
        this.boundsProvider = placement;
        applyBounds(placement, true);
    }

    public void updateBounds(StickerPlacement placement) {
        applyBounds(placement, false);
    }

    /**
     * Returns the transformed view
     */
    public View getView() {
        return view;
    }


    private void applyBounds(StickerPlacement placement, boolean init) {
        computeLayout(placement, init);
    }


    /**
     * When init is set, or there is no state yet, any accumulated translation, scale and angle are
     * discarded. Otherwise only the origin and size change, and the existing transform is kept.
     */
    private void computeLayout(StickerPlacement bounds, boolean init) {
        Rect destBounds = bounds.getBounds();
        int w = destBounds.width();
        int h = destBounds.height();
        if (state == null || init) {
            state = new TransformState(destBounds.left, destBounds.top, w, h);
        }
        else {
            state.setBounds(destBounds.left, destBounds.top, w, h);
        }

        // The border box is the bounds grown by rotateHalf at top/left and by deleteHalf at
        // right/bottom. For example, bounds 0,0,200,100 with halves 30 and 40 give
        // -30,-30,240,140, which is 270 x 170.
        RectF boundF = new RectF(destBounds.left - rotateHalf, destBounds.top - rotateHalf, destBounds.right + deleteHalf, destBounds.bottom + deleteHalf);
        buildPaths(boundF);

        // compute max scale based on the size of the border box
        float maxScale = Math.min(15000.0f / boundF.width(), 15000.0f / boundF.height());
        boolean isText = view instanceof TextView;
        // For a 270 x 170 box the limit is min(55.6, 88.2) = 55.6. The 111.8 cap for text only
        // takes effect when the box is under about 134 px on its longer side.
        if (isText && maxScale > 111.8f) {
            maxScale = 111.8f;
        }

        state.setMaxScale(maxScale, maxScale);
        // allow to shrink down to the size of both icons
        float s = rotateHalf + deleteHalf;
        // The shorter side can never shrink below the two icon halves combined. For a 270 x 170
        // box with s = 70, min = max(0.26, 0.41) = 0.41, so the 170 px side stays at 70 px.
        float min = Math.max(s / boundF.width(), s / boundF.height());
        state.setMinScale(min, min);
        state.setSnapEnabled(true);//snap rotate
        // on init, scale text down by 0.7
        if (init && isText) {
            // This runs after the limits are set, so the 0.7 factor is clamped to them.
            scaleBy(0.7f);
        }
    }

    /**
     * cornerPoints holds top-left, bottom-right and top-right pairs in that order, and
     * updateHandles reads all three as icon anchors. The mapped arrays are equally sized buffers
     * that mapPoints overwrites.
     */
    private void buildPaths(RectF boundF) {
        boundsPath = new Path();
        boundsPath.addRect(boundF, Path.Direction.CW);
        transformedPath = new Path();
        cornerPoints = new float[]{boundF.left, boundF.top, boundF.right, boundF.bottom, boundF.right, boundF.top};
        mappedCorners = cornerPoints.clone();
        centerPoint = new float[]{boundF.left + boundF.width()/2, boundF.top + boundF.height()/2};
        mappedCenter = centerPoint.clone();
        updateHandles();
    }

    /**
     * The caller's paint is left in FILL style with no path effect. rotateIcon is drawn in
     * deleteBound (top-left) and flipIcon in rotateBound (bottom-right). Any exception is printed,
     * and the rest of the drawing is skipped.
     */
    public void drawHandles(Canvas canvas, Paint paint) {
        try{
            paint.setStyle(Paint.Style.STROKE);
            paint.setPathEffect(cornerEffect);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.drawPath(transformedPath, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setPathEffect(null);
            host.rotateIcon.setBounds(deleteBound);
            host.flipIcon.setBounds(rotateBound);
            host.rotateIcon.draw(canvas);
            host.flipIcon.draw(canvas);
        }catch(Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Returns whether a point is in the bounding box
     * @param x the screen coordinate of the contact point
     * @param y
     * @return true if the point is in the bounds region
     */
    public boolean containsPoint(int x, int y) {
        // Hits are tested against the rotated quadrilateral, not its axis-aligned box. The clip is
        // the path's bounds truncated to int.
        RectF pathBound = new RectF();
        transformedPath.computeBounds(pathBound, true);
        Region region = new Region();
        region.setPath(transformedPath, new Region((int)pathBound.left, (int)pathBound.top, (int)pathBound.right, (int)pathBound.bottom));
        return region.contains(x, y);
    }

    /**
     * Change the underlying sticker view translation
     * @param dx horizontal displacement
     * @param dy vertical displacement
     */
    public void translateBy(float dx, float dy) {
        state.translate(dx, dy);
        view.setTranslationX(state.getTranslateX());
        view.setTranslationY(state.getTranslateY());
        updateHandles();
    }

    /**
     * TransformState clamps the product to the min/max range, so repeated calls cannot pass the
     * limits. The host is invalidated even if an exception occurred.
     */
    public void scaleBy(float scale) {
        try{
            state.scale(scale, scale);
            Log.e("scale", "" + state.getScaleX());
            view.setScaleX(state.getScaleX());
            view.setScaleY(state.getScaleY());
            view.getMatrix();
            updateHandles();
        }catch (Exception e){
            e.printStackTrace();
        }

        host.invalidate();
    }

    public void rotateBy(float deg) {
        state.rotate(deg);
        // Within 5 degrees of a quarter turn the view sits exactly on that quarter turn, while
        // state keeps the raw angle.
        view.setRotation(state.getSnappedAngle()); // set the angle back to the view, but snapped
        updateHandles();
    }

    /**
     * Recalculate paths, center, and corners
     */
    public void updateHandles() {
        // Each call maps the path, centre and corners from their untransformed originals, so no
        // rounding error builds up between updates.
        transformedPath.reset();
        boundsPath.transform(state.getMatrix(), transformedPath);
        // transform the center and corner points
        state.getMatrix().mapPoints(mappedCenter, centerPoint);
        state.getMatrix().mapPoints(mappedCorners, cornerPoints);
        // compute icon bounds at the top-left, bottom-right and top-right corners

        int rotateX = Math.round(mappedCorners[0]);
        int rotateY = Math.round(mappedCorners[1]);
        // The mapped top-left corner anchors deleteBound, a square with side 2 * rotateHalf.
        deleteBound.set(rotateX - rotateHalf, rotateY - rotateHalf, rotateX + rotateHalf, rotateY + rotateHalf);
        int deleteX = Math.round(mappedCorners[2]);
        int deleteY = Math.round(mappedCorners[3]);
        int coordX = Math.round(mappedCorners[4]);
        int coordY = Math.round(mappedCorners[5]);
        // The mapped bottom-right corner anchors rotateBound, a square with side 2 * deleteHalf.
        rotateBound.set(deleteX - deleteHalf, deleteY - deleteHalf, deleteX + deleteHalf, deleteY + deleteHalf);
        // The mapped top-right corner anchors hvBound, the flip square with side 2 * hvHalf.
        hvBound.set(coordX - hvHalf, coordY - hvHalf, coordX + hvHalf, coordY + hvHalf);


        host.invalidate();
    }


    /**
     * Only the selected sticker shows its icons, so only its icon hits set their mode, and
     * rotateBound wins over deleteBound. A body hit sets
     * MOVE only when no mode is left over, so resetTouchMode must run when a gesture ends.
     */
    public boolean onTouchDown(MotionEvent e) {
        // return true if the view can consume the event
        int px = Math.round(e.getX());
        int py = Math.round(e.getY());
        boolean canHandle = containsPoint(px, py);
        boolean selected = host.selectedSticker == this;
        if (selected && rotateBound.contains(px, py)) {
            touchMode = StickerAction.ROTATE;
            canHandle = true;
        }
        else if (selected && deleteBound.contains(px, py)) {
            touchMode = StickerAction.DELETE;
            canHandle = true;
        }
        else if (selected && hvBound.contains(px, py)) {
            touchMode = StickerAction.HV;
            canHandle = true;
        }
        if (touchMode == StickerAction.NONE && canHandle) {
            // the touch point is within bound
            touchMode = StickerAction.MOVE;
        }
        return canHandle;
    }

    /**
     * Rotates by the angle between centre→point and centre→(point + move), and scales by the ratio
     * of their distances. The +10 avoids dividing by zero at the centre. For example, distances 90
     * and 190 give 100 / 200 = 0.5.
     */
    public void onDrag(MotionEvent e, float moveX, float moveY) {
        float fx = e.getX();
        float fy = e.getY();
        // current position - center
        float x1 = fx - mappedCenter[0];
        float y1 = fy - mappedCenter[1];
        float newX = fx + moveX - mappedCenter[0];
        float newY = fy + moveY - mappedCenter[1];
        float len = distance(newX, newY);
        float angle = (float)((Math.atan2(newY, newX) - Math.atan2(y1, x1))*180/Math.PI);
        float scale = (distance(x1, y1)+10)/(len+10);
        rotateBy(-angle);
        scaleBy(scale);
    }

    public void resetTouchMode() {
        touchMode = StickerAction.NONE;
    }

    private float distance(float dx, float dy) {
        return (float) Math.sqrt(dx*dx + dy*dy);
    }

    public StickerAction getTouchMode() {
        return touchMode;
    }

    /**
     * Sets the scale product to 0.7 (for example, scaleX 1.4 gives a factor of 0.5), still
     * clamped. For an angle that sits exactly on a snap value, angle + 360 - angle = 360, which
     * wraps to 0.
     */
    public void normalize() {

        float scale = 0.7f / state.getScaleX();
        state.scale(scale, scale);
        view.setScaleX(state.getScaleX());
        view.setScaleY(state.getScaleY());
        float angle = state.getSnappedAngle();
        state.rotate(360 - angle);
        view.setRotation(0);
        updateHandles();
    }
}
