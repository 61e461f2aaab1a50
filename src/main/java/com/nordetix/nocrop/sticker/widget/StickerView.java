/*
 * Hosts movable sticker child views (text, image and color stickers) on a fixed-size surface and
 * lets the user select, drag, pinch-scale, twist and corner-drag each one. Every child is wrapped
 * in a ViewImage that keeps a ViewMatrixHelper and a source outline. Each gesture updates the
 * helper, copies translation, scale and rotation onto the child view, then maps the outline
 * through the helper's matrix so the border and the delete and rotate buttons follow the child.
 * Touches enter through onTouchEvent, where the single-point detector runs first so onDown can
 * pick the topmost hit sticker into mSelectedSticker before the rotate, scale and double-tap
 * detectors run, which they do only while a sticker is selected.
 */
package com.nordetix.nocrop.sticker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordetix.fontphoto.R;
import com.nordetix.fontphoto.bean.ResultSize;
import com.nordetix.fontphoto.view.ColorStickerView;
import com.nordetix.gesture.GestureDetector;
import com.nordetix.gesture.RotateGestureDetector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements the listener interfaces of all three gesture detectors itself; the detectors are
 * built in field initializers, so they exist before any constructor body runs.
 */
public class StickerView extends ViewGroup implements RotateGestureDetector.OnRotateGestureListener, ScaleGestureDetector.OnScaleGestureListener, GestureDetector.OnGestureListener {

    /**
     * Delivers down, scroll, single tap and up events to this view; long press is switched off in
     * init.
     */
    private GestureDetector mSinglePointGestureDetector = new GestureDetector(getContext(), this);
    private ScaleGestureDetector mScaleGestureDetector = new ScaleGestureDetector(getContext(), this);
    private RotateGestureDetector mRotateGestureDetector = new RotateGestureDetector(getContext(), this);
    private Paint mPaint;
    /**
     * The one sticker that gets the border, receives scroll, scale and rotate gestures and has its
     * buttons hit-tested; null means nothing is selected.
     */
    public ViewImage mSelectedSticker;
    /**
     * Stays null for the XML constructors, which makes onMeasure fall back to its default size.
     */
    private ResultSize resultSize;

    /**
     * Loaded in init; the ViewImage constructor reads their intrinsic widths, so no ViewImage may
     * be built before init has run.
     */
    private Drawable mDelDrawable;
    private Drawable mHvDrawableH;
    private Drawable mHvDrawableV;

    private Drawable mRotateDrawable;
    /**
     * May be null; every callback site checks it first.
     */
    private OnStickerClickListener mListener;

    /**
     * Wraps one child view with its touch mode, transform helper and an outline in the child's
     * layout coordinates, widened so the delete and rotate buttons sit on its corners. Every
     * transform method updates the helper, pushes the result onto the view, then calls
     * transformPath so outline, center and button rects match the view again.
     */
    public class ViewImage {
        /**
         * Set by onDown, read by the outer scroll and tap handlers, and put back to NONE by
         * resetTouchMode on finger up or deselection.
         */
        private Mode mMode = Mode.NONE;
        private View mView;
        private ViewMatrixHelper mMatrixHelper;

        /**
         * Starting values only; the constructor replaces the delete and rotate offsets with half
         * the drawable widths, so each button rect is about as wide as its drawable.
         */
        private int btnDelOffset = 30;
        private int btnRotateOffset = 40;
        private int btnHvOffset = 40;

        /**
         * Also serves as the corner radius of the drawn border.
         */
        private final static float BOARDER_DASH_WIDTH = 20;
        private PathEffect mBoarderPathEffect = new DashPathEffect(new float[]{BOARDER_DASH_WIDTH, BOARDER_DASH_WIDTH}, BOARDER_DASH_WIDTH);
        private PathEffect mCornerPathEffect = new CornerPathEffect(BOARDER_DASH_WIDTH);
        //源path
        private Path mPathSrc;
        //位移变换后的Path
        private Path mPathDst;
        //位移变换后的边points
        private float mBoarderPointsDst[];
        //位移变换后的中点
        private float mCenterPointsDst[];
        //源边
        private float mBoarderPointsSrc[];
        //源中点
        private float mCenterPointsSrc[];

        /**
         * Caps scaling so the widened outline reaches at most 15000 pixels per side; text views
         * get the further cap of 111.8.
         */
        private static final float MAX_IMAGE_SCALE_WIDTH = 15000;
        private static final float MAX_IMAGE_SCALE_HEIGHT = 15000;
        private static final float MAX_SCALE_TEXT = 111.8f;
        private static final int DEFAULT_BOARDER_COLOR = 0xFF25AEF4;
        private static final int DEFAULT_BOARDER_WIDTH = 3;
        private float strokeWidth = DEFAULT_BOARDER_WIDTH;
        private int strokeColor = DEFAULT_BOARDER_COLOR;
        private Rect mDeleteBtnRect = new Rect();
        private Rect mRotateBtnRect = new Rect();
        private Rect mHvBtnRect = new Rect();
        /**
         * Layout rect the helper was last built or updated from; setStickerDst replaces it on
         * every outer layout pass.
         */
        private StickerDst mStickerDst;

        public ViewImage(View sticker, StickerDst stickerDst) {
            // Half the drawable width is the distance from a corner to the edge of its button,
            // e.g. a 60 px wide delete drawable gives 30.
            btnDelOffset = mDelDrawable.getIntrinsicWidth() / 2;
            btnRotateOffset = mRotateDrawable.getIntrinsicWidth() / 2;
            mView = sticker;
            mStickerDst = stickerDst;
            init(stickerDst, true);
        }

        public StickerDst getStickerDst(){
            return mStickerDst;
        }

        /**
         * Called from onLayout; passing false keeps the existing helper and updates it with set,
         * and skips the first-time text shrink.
         */
        public void setStickerDst(StickerDst stickerDst){
            mStickerDst = stickerDst;
            init(stickerDst, false);
        }

        public View getView() {
            return mView;
        }

        public ViewMatrixHelper getMatrixHelper() {
            return mMatrixHelper;
        }

        private void init(StickerDst dst, boolean isInit) {
            initMatrix(dst, isInit);
        }

        public float getStrokeWidth() {
            return strokeWidth;
        }

        public void setStrokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
        }

        /**
         * Builds or updates the helper from the layout rect, rebuilds the outline and derives
         * scale limits from the widened rect. Example: a 200 x 100 rect at (100, 100) with delete
         * offset 30 and rotate offset 40 widens to (70, 70, 340, 240), 270 x 170; max scale is
         * min(15000/270, 15000/170), about 55.6, and min scale is max(70/270, 70/170), about 0.41,
         * so neither side of the widened outline may shrink below the two offsets combined, 70 px.
         */
        private void initMatrix(StickerDst dst, boolean isInit) {
            Rect dstRect = dst.getDst();
            int width = dstRect.width();
            int height = dstRect.height();
            if (mMatrixHelper == null || isInit) {
                mMatrixHelper = new ViewMatrixHelper(dstRect.left, dstRect.top, width, height);
            } else {
                mMatrixHelper.set(dstRect.left, dstRect.top, width, height);
            }



            // Left and top grow by the delete offset, right and bottom by the rotate offset, so
            // the two button centers land exactly on the widened corners.
            RectF rectFEx = new RectF(dstRect.left - btnDelOffset, dstRect.top - btnDelOffset,
                    dstRect.right + btnRotateOffset, dstRect.bottom + btnRotateOffset);
            buildPath(rectFEx);
            float maxScale = Math.min(MAX_IMAGE_SCALE_WIDTH / rectFEx.width(), MAX_IMAGE_SCALE_HEIGHT / rectFEx.height());
            boolean isText = mView instanceof TextView;
            if (isText && maxScale > MAX_SCALE_TEXT) {
                maxScale = MAX_SCALE_TEXT;
            }
            mMatrixHelper.setMaxScale(maxScale, maxScale);

            float minSize = btnDelOffset + btnRotateOffset;
            float minScale = Math.max(minSize / rectFEx.width(), minSize / rectFEx.height());
            mMatrixHelper.setMinScale(minScale, minScale);
            mMatrixHelper.setRotationAdsorption(true);

            // Only a freshly added text sticker starts shrunk to 0.7; layout passes call with
            // false and skip this.
            if(isInit && isText) {
                scale(0.7f);
            }
        }

        private void buildPath(RectF rectFEx) {
            mPathSrc = new Path();
            mPathSrc.addRect(rectFEx, Path.Direction.CW);


            mPathDst = new Path();
            // Three x,y pairs in order: top-left (delete button center), bottom-right (rotate
            // button center) and top-right.
            mBoarderPointsSrc = new float[]{rectFEx.left, rectFEx.top, rectFEx.right, rectFEx.bottom, rectFEx.right, rectFEx.top};
            mBoarderPointsDst = mBoarderPointsSrc.clone();
            // Its mapped copy is the pivot scrollRotate measures finger angles and distances from.
            mCenterPointsSrc = new float[]{rectFEx.left + rectFEx.width() / 2, rectFEx.top + rectFEx.height() / 2};
            mCenterPointsDst = mCenterPointsSrc.clone();
            transformPath();

        }

        /**
         * Draws the outline with rounded corners in the stored stroke width and color, then the
         * delete and rotate drawables in their current rects; the stroke settings are reapplied on
         * every call because the paint belongs to the outer view.
         */
        public void drawBoarder(Canvas canvas, Paint paint) {
            try {
                paint.setStyle(Paint.Style.STROKE);
                paint.setPathEffect(mCornerPathEffect);
                paint.setStrokeWidth(strokeWidth);
                paint.setColor(strokeColor);
                canvas.drawPath(mPathDst, paint);

                paint.setStyle(Paint.Style.FILL);
                paint.setPathEffect(null);

                mDelDrawable.setBounds(mDeleteBtnRect);
                mRotateDrawable.setBounds(mRotateBtnRect);
                mDelDrawable.draw(canvas);
                mRotateDrawable.draw(canvas);
            }catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Tests against the mapped outline itself, so a rotated sticker only catches touches
         * inside its tilted rectangle, not its axis-aligned bounds; the bounds rect serves only as
         * the clip region setPath needs. Touches on a button outside the outline fail here, which
         * onDown handles separately.
         */
        public boolean contain(int x, int y) {
            RectF rectF = new RectF();
            mPathDst.computeBounds(rectF, true);
            Region r = new Region();
            r.setPath(mPathDst, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
            return r.contains(x, y);
        }

        /**
         * 平移 单位：像素
         */
        public void translate(float transX, float transY) {
            // Translation accumulates in the helper, and the view receives the helper's totals
            // rather than the delta.
            mMatrixHelper.addTranslate(transX, transY);
            mView.setTranslationX(mMatrixHelper.getTranslateX());
            mView.setTranslationY(mMatrixHelper.getTranslateY());
            transformPath();
        }

        /**
         * 缩放
         *
         * @param scale 比例大小
         */
        public void scale(float scale) {
            try {
                // The helper holds the limits set in initMatrix; the view then takes the helper's
                // resulting scale so view and outline stay equal.
                mMatrixHelper.addScale(scale, scale);
                Log.e("scale", ""+mMatrixHelper.getScaleX());
                mView.setScaleX(mMatrixHelper.getScaleX());
                mView.setScaleY(mMatrixHelper.getScaleY());

                mView.getMatrix();

                transformPath();
            }catch (Exception e) {
                e.printStackTrace();
            }
            invalidate();
        }

        /**
         * 旋转
         *
         * @param degrees 角度
         */
        public void rotate(float degrees) {
            // The view takes getRotationActual rather than the raw delta; resetScaleRotate reads
            // the same value.
            mMatrixHelper.addRotation(degrees);
            mView.setRotation(mMatrixHelper.getRotationActual());
            transformPath();

        }


        /**
         * Must run after every helper change, or the border, hit testing and button rects stay
         * where the view used to be. Maps outline, center and corners through the helper matrix,
         * then centers each button square on its mapped corner, e.g. a top-left corner mapped to
         * (70.4, 69.6) with offset 30 rounds to (70, 70) and gives the rect (40, 40, 100, 100).
         */
        public void transformPath() {
            mPathDst.reset();
            mPathSrc.transform(mMatrixHelper.getMatrix(), mPathDst);

            mMatrixHelper.getMatrix().mapPoints(mCenterPointsDst, mCenterPointsSrc);
            mMatrixHelper.getMatrix().mapPoints(mBoarderPointsDst, mBoarderPointsSrc);

            // delete button sits on the top-left corner, rotate button on the bottom-right corner
            int deleteCenterX = Math.round(mBoarderPointsDst[0]);
            int deleteCenterY = Math.round(mBoarderPointsDst[1]);
            mDeleteBtnRect.set(deleteCenterX - btnDelOffset, deleteCenterY - btnDelOffset, deleteCenterX + btnDelOffset, deleteCenterY + btnDelOffset);

            int rotateCenterX = Math.round(mBoarderPointsDst[2]);
            int rotateCenterY = Math.round(mBoarderPointsDst[3]);

            int hvCenterX = Math.round(mBoarderPointsDst[4]);
            int hvCenterY = Math.round(mBoarderPointsDst[5]);
            mRotateBtnRect.set(rotateCenterX - btnRotateOffset, rotateCenterY - btnRotateOffset, rotateCenterX + btnRotateOffset, rotateCenterY + btnRotateOffset);
            invalidate();
        }

        /**
         * 按下
         *
         * @param e
         */
        public boolean onDown(MotionEvent e) {
            // Rounded to whole pixels because the Region and Rect hit tests take ints.
            int x = Math.round(e.getX());
            int y = Math.round(e.getY());
            boolean isIn = contain(x, y);
            // On the selected sticker, buttons are tested before the body and win even when the
            // touch lies just outside the outline. The priority is rotate, then delete, then HV.
            boolean selected = this == mSelectedSticker;
            if (selected && mRotateBtnRect.contains(x, y)) {
                mMode = Mode.ROTATE;
                isIn = true;
            } else if (selected && mDeleteBtnRect.contains(x, y)) {
                mMode = Mode.DELETE;
                isIn = true;
            } else if (selected && mHvBtnRect.contains(x, y)) {
                mMode = Mode.HV;
                isIn = true;
            }


            // A body hit becomes MOVE only when no button claimed the touch; a sticker missed
            // entirely keeps NONE and returns false.
            if (mMode == Mode.NONE && isIn) {
                mMode = Mode.MOVE;
            }

            return isIn;
        }

        // Rotates and scales around the sticker center following a single finger dragging the rotate button.
        public void scrollRotate(MotionEvent e, float mDistanceX, float mDistanceY) {
            // The previous touch is rebuilt from the scroll distance, which is taken as previous
            // minus current position.
            float currentTouchX = e.getX();
            float currentTouchY = e.getY();
            float prevTouchX = currentTouchX + mDistanceX;
            float prevTouchY = currentTouchY + mDistanceY;


            float mCurrFingerDiffX = currentTouchX - mCenterPointsDst[0];
            float mCurrFingerDiffY = currentTouchY - mCenterPointsDst[1];
            float mPrevFingerDiffX = prevTouchX - mCenterPointsDst[0];
            float mPrevFingerDiffY = prevTouchY - mCenterPointsDst[1];

            float mPrevDistance = getDistance(mPrevFingerDiffX, mPrevFingerDiffY);
            double lastRadian = Math.atan2(mPrevFingerDiffY, mPrevFingerDiffX);
            double currentRadian = Math.atan2(mCurrFingerDiffY, mCurrFingerDiffX);
            // Example relative to the mapped center: previous (100, 0) and current (0, 100) give
            // radians 0 and π/2, a difference of −π/2, degreeDiff −90 and so rotate(90).
            double diffRadians = lastRadian - currentRadian;

            float degreeDiff = (float) (180.0f * diffRadians / Math.PI);

            // Pads both finger distances so that small moves near the center do not cause large
            // jumps; e.g. distances 90 to 190 give (190 + 10) / (90 + 10) = 2.
            float off = 10.0f;

            float mCurrDistance = getDistance(mCurrFingerDiffX, mCurrFingerDiffY);

            float mScaleFactor = (mCurrDistance + off) / (mPrevDistance + off);

            rotate(-degreeDiff);
            scale(mScaleFactor);
        }

        /**
         * 离开
         */
        public void resetTouchMode() {
            // Called on finger up and on deselection, so the next down starts from NONE.
            mMode = Mode.NONE;
        }


        private float getDistance(float x, float y) {
            return (float) Math.sqrt(x * x + y * y);
        }

        public Mode getTouchMode() {
            return mMode;
        }

        /**
         * 重置缩放和旋转
         */
        public void resetScaleRotate() {
            // Scales by 0.7 over the current scale, e.g. 0.5 for a scale of 1.4, which brings a
            // multiplied scale back to 0.7.
            float scale = mMatrixHelper.getScaleX();
            float scale2 = 0.7f/scale;
            mMatrixHelper.addScale(scale2, scale2);
            mView.setScaleX(mMatrixHelper.getScaleX());
            mView.setScaleY(mMatrixHelper.getScaleY());

            float rotationActual = mMatrixHelper.getRotationActual();
            // Adds 360 minus the actual rotation, e.g. 330 for 30, completing a full turn; the
            // view itself is set straight to 0.
            mMatrixHelper.addRotation(360 - rotationActual);
            mView.setRotation(0.0f);
            transformPath();
        }
    }

    /**
     * The result size given here fixes this view's measured width and height.
     */
    public StickerView(Context context, ResultSize resultSize) {
        super(context);
        this.resultSize = resultSize;
        init();
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Without this a ViewGroup skips its own drawing and the border would never be painted.
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mDelDrawable = getResources().getDrawable(R.drawable.ic_ctrl_delete_selector);
        mRotateDrawable = getResources().getDrawable(R.drawable.ic_ctrl_rotation_selector);
        mHvDrawableH = getResources().getDrawable(R.drawable.ic_ctrl_h);
        mHvDrawableV = getResources().getDrawable(R.drawable.ic_ctrl_v);
        // Field initializers run before this body, so the list created at its declaration already
        // exists and is wrapped here.
        mStickers = Collections.synchronizedList(mStickers);
        this.mSinglePointGestureDetector.setIsLongpressEnabled(false);

        mPaint = new Paint();
        mPaint.setFilterBitmap(true);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Measures the child at its natural size and centers it in the given width and height, e.g. a
     * 300 x 120 view in 1080 x 1080 gets left 390 and top 480. The child is laid out before
     * wrapping so the ViewImage starts from that rect; the sticker then goes to the end of
     * mStickers, the topmost slot, and becomes the selection with the listener told.
     */
    public ViewImage addSticker(View stickerView, int width, int height) {
        stickerView.measure(MeasureSpec.makeMeasureSpec(LayoutParams.WRAP_CONTENT, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(LayoutParams.WRAP_CONTENT, MeasureSpec.UNSPECIFIED));
        int stickerWidth = stickerView.getMeasuredWidth();
        int stickerHeight = stickerView.getMeasuredHeight();
        int stickerLeft = (width - stickerWidth) / 2;
        int stickerTop = (height - stickerHeight) / 2;
        int stickerRight = stickerLeft + stickerWidth;
        int stickerBottom = stickerTop + stickerHeight;
        Rect stickerDst = new Rect(stickerLeft, stickerTop, stickerRight, stickerBottom);
        stickerView.layout(stickerDst.left, stickerDst.top, stickerDst.right, stickerDst.bottom);
        StickerDst stickerDstAt = new StickerDst(stickerDst, 0);
        ViewImage sticker = new ViewImage(stickerView, stickerDstAt);
        addView(stickerView);

        mStickers.add(sticker);
        // Resets the old selection's mode before it is replaced.
        clearSelected();
        mSelectedSticker = sticker;
        if (mListener != null) {
            mListener.onStickerSelected(mSelectedSticker);
        }
        invalidate();
        return sticker;
    }

    /**
     * Ordered bottom to top; onDown moves a touched sticker to the end and brings its view to the
     * front, so list order and child z-order agree.
     */
    private List<ViewImage> mStickers = new ArrayList<>();

    /**
     * The single-point detector runs first, so a down that selects a sticker already counts for
     * the other detectors on the same event; with nothing selected, pinch, twist and double tap
     * are ignored. Returns true when any detector consumed the event.
     */
    public boolean onTouchEvent(MotionEvent ev) {
        boolean b = false;
        b |= mSinglePointGestureDetector.onTouchEvent(ev);
        if (mSelectedSticker != null) {
            mTextGesture.onTouchEvent(ev);
            b |= mRotateGestureDetector.onTouchEvent(ev);
            b |= mScaleGestureDetector.onTouchEvent(ev);
        }
        postInvalidate();
        return b;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs; the size comes only from resultSize, or 1080 x 1080
        // without it.
        int mWidth = 1080;
        int mHeight = 1080;
        if(null != resultSize){
            mWidth = resultSize.getViewWidth();
            mHeight = resultSize.getViewHeight();
        }


        setMeasuredDimension(mWidth, mHeight);

        if(mStickers.size() > 0){
            for(ViewImage viewImage : mStickers){
                View child = viewImage.getView();
                child.measure(MeasureSpec.makeMeasureSpec(LayoutParams.WRAP_CONTENT, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(LayoutParams.WRAP_CONTENT, MeasureSpec.UNSPECIFIED));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Recenters every child in the measured size and hands the new rect to its ViewImage,
        // which rebuilds its outline and scale limits.
        if(mStickers.size() > 0) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();

            for(ViewImage viewImage : mStickers){
                View child = viewImage.getView();
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();

                int childLeft = (width - childWidth) / 2;
                int childTop = (height - childHeight) / 2;

                int childRight = childLeft + childWidth;
                int childBottom = childTop + childHeight;

                child.layout(childLeft, childTop, childRight, childBottom);
                viewImage.setStickerDst(new StickerDst(new Rect(childLeft,childTop,childRight,childBottom),0));
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawn after super.draw, which also draws the children, so the border lies on top of
        // every sticker.
        super.draw(canvas);
        if (mSelectedSticker != null) {
            mSelectedSticker.drawBoarder(canvas, mPaint);
        }
    }

    /**
     * Scans from the end, topmost first, and stops at the first sticker whose onDown claims the
     * touch, so a sticker under another is not reached. The hit sticker moves to the list end and
     * its view to the front; a down that hits nothing clears the selection and reports null to the
     * listener.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        boolean onDownHandle = false;
        for (int i = mStickers.size() - 1; i >= 0; i--) {
            ViewImage sticker = mStickers.get(i);
            if (sticker.onDown(e)) {
                onDownHandle = true;
                mStickers.remove(sticker);
                mStickers.add(sticker);
                if (mSelectedSticker != sticker) {
                    mSelectedSticker = sticker;
                    if (mListener != null) {
                        mListener.onStickerSelected(mSelectedSticker);
                    }
                }
                if(null != mSelectedSticker){
                    mSelectedSticker.getView().bringToFront();
                }
                break;
            }
        }
        if (!onDownHandle) {
            if (mSelectedSticker != null) {
                clearSelected();
                if (mListener != null) {
                    mListener.onStickerSelected(null);
                }
            }
        }
        return onDownHandle;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    /**
     * Acts on the mode set in onDown, so delete and HV fire on a tap release that began on the
     * button. Only notifies the listener, removal is left to deleteSticker, and returns true
     * whenever a sticker is selected even if nothing fired.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (mSelectedSticker != null) {
            if (mSelectedSticker.getTouchMode() == Mode.HV) {
                if (mListener != null) {
                    mListener.onStickerHvPressed(mSelectedSticker);
                }
            } else if (mSelectedSticker.getTouchMode() == Mode.DELETE) {
                if (mListener != null) {
                    mListener.onStickerDeletePressed(mSelectedSticker);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * MOVE drags the sticker with the finger, the distances being negated because they are
     * previous minus current; ROTATE turns and scales around the center; other modes ignore the
     * scroll but still consume it.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (mSelectedSticker != null) {
            Mode mode = mSelectedSticker.getTouchMode();
            if (mode == Mode.MOVE) {
                mSelectedSticker.translate(-distanceX, -distanceY);
            } else if (mode == Mode.ROTATE) {
                mSelectedSticker.scrollRotate(e2, distanceX, distanceY);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * Resetting here matters because onDown only turns NONE into MOVE.
     */
    @Override
    public boolean onUp(MotionEvent e) {
        if (mSelectedSticker != null) {
            mSelectedSticker.resetTouchMode();
            return true;
        }
        return false;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (mSelectedSticker != null) {
            Log.e("SCALE", detector.getScaleFactor()+".......");
            mSelectedSticker.scale(detector.getScaleFactor());
            return true;
        }
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Declines the pinch when nothing is selected.
        return mSelectedSticker != null;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }

    @Override
    public boolean onRotate(RotateGestureDetector detector) {
        Log.e("ROTATE", -detector.getRotationDegreesDelta()+"...");
        if (mSelectedSticker != null) {
            mSelectedSticker.rotate(-detector.getRotationDegreesDelta());
            return true;
        }
        return false;
    }

    @Override
    public boolean onRotateBegin(RotateGestureDetector detector) {
        // Declines the twist when nothing is selected.
        return mSelectedSticker != null;
    }

    @Override
    public void onRotateEnd(RotateGestureDetector detector) {

    }


    public int getStickerCount() {
        return mStickers.size();
    }

    /**
     * Counts wrapped stickers whose view is an ImageView, unlike getMyStickerCount, which counts
     * child views.
     */
    public int getImageStickerCount() {
        int count = 0;
        if(mStickers.size() > 0) {
            for(ViewImage vi : mStickers) {
                if(vi.getView() instanceof ImageView) {
                    count++;
                }
            }
        }
        return count;
    }

    public void setOnStickerClickListener(OnStickerClickListener listener) {
        mListener = listener;
    }

    /**
     * A sticker not in the list is ignored; no listener callback is made here.
     */
    public void deleteSticker(ViewImage sticker) {
        if(mStickers.size() > 0 && mStickers.contains(sticker)) {
            mStickers.remove(sticker);
            removeView(sticker.getView());
            if(mSelectedSticker == sticker) {
                clearSelected();
            }
        }
    }

    /**
     * Resets the mode and drops the selection without calling the listener; callers that must
     * report it, such as onDown, do so themselves.
     */
    public void clearSelected(){
        if(null != mSelectedSticker) {
            mSelectedSticker.resetTouchMode();
            mSelectedSticker = null;
            postInvalidate();
        }
    }

    public void recyle() {
        if(mStickers.size() > 0) {
            removeAllViews();
            mStickers.clear();
            mStickers = null;
        }
    }

    /**
     * Sets the selection directly, leaving touch mode and listener untouched.
     */
    public void setSelectedViewImage(ViewImage stickerSelected) {
        mSelectedSticker = stickerSelected;
        postInvalidate();
    }

    /**
     * Counts child views rather than list entries; the else-if counts each child at most once.
     */
    public int getMyStickerCount() {
        int count = getChildCount();
        int s = 0;
        if(count == 0) return 0;
        else {
            for(int i = 0; i < count; i++) {
                View child = getChildAt(i);
                if(child instanceof  ColorStickerView) {
                    s++;
                } else if(child instanceof ImageView) {
                    s++;
                }
            }
        }
        return s;
    }

    public int getMyTextCount() {
        int count = getChildCount();
        int s = 0;
        if(count == 0) return 0;
        else {
            for(int i = 0; i < count; i++) {
                View child = getChildAt(i);
                if(child instanceof TextView) {
                    s++;
                }
            }
        }
        return s;
    }

    /**
     * Scans children from the highest index, where bringToFront puts the last touched view, so
     * this returns the topmost text.
     */
    public TextView getLastText() {
        int count = getChildCount();
        if(count == 0) return null;
        else {
            for(int i = count - 1; i >= 0; i--) {
                View child = getChildAt(i);
                if(child instanceof TextView) {
                    return ((TextView) child);
                }
            }
        }
        return null;
    }

    /**
     * Same search over list order, returning the topmost text sticker or null.
     */
    public ViewImage getLastText1() {
        int v_size = mStickers.size();
        for (int i = v_size - 1; i >= 0; i--) {
            ViewImage sticker = mStickers.get(i);
            if (sticker.getView() instanceof TextView) {
                return sticker;
            }
        }
        return null;
    }

    /**
     * Topmost color sticker by list order, or null.
     */
    public ViewImage getLastColorSticker1() {
        int v_size = mStickers.size();
        for (int i = v_size - 1; i >= 0; i--) {
            ViewImage sticker = mStickers.get(i);
            if (sticker.getView() instanceof ColorStickerView) {
                return sticker;
            }
        }
        return null;
    }


    /**
     * Text stickers in list order, bottom to top.
     */
    public List<ViewImage> getTextText() {
        List<ViewImage> list = new ArrayList<>();
        for (int i = 0; i < mStickers.size(); i++) {
            ViewImage sticker = mStickers.get(i);
            if (sticker.getView() instanceof TextView) {
                list.add(sticker);
            }
        }
        return list;
    }

    /**
     * Spaces are stripped before comparing with the default text resource, so extra spaces still
     * match. Matches are gathered in a separate list and leave mStickers afterwards, since
     * removing inside the indexed loop would skip the following entry.
     */
    public void removeDefaultText() {
        List<ViewImage> delaultTexts = new ArrayList<>();
        for (int i = 0; i < mStickers.size(); i++) {
            ViewImage sticker = mStickers.get(i);
            if (sticker.getView() instanceof TextView) {
                TextView view = (TextView) sticker.getView();
                String text = view.getText().toString().replace(" ", "");
                if (text.equals(getContext().getString(R.string.default_text))) {
                    delaultTexts.add(sticker);
                    removeView(view);
                }
            }
        }
        for (ViewImage sticker : delaultTexts) {
            mStickers.remove(sticker);
            if (mSelectedSticker == sticker) {
                clearSelected();
            }
        }
    }

    /**
     * True only when a selection exists and its view is a TextView.
     */
    public boolean isTextFocus() {
        boolean indication = false;
        if(mSelectedSticker != null) {
            View view = mSelectedSticker.getView();
            indication = view instanceof TextView;
        }
        return indication;
    }

    public boolean isStickerFocus() {
        boolean indication = false;
        if(mSelectedSticker != null) {
            View view = mSelectedSticker.getView();
            indication = view instanceof ImageView || view instanceof ColorStickerView;
        }
        return indication;
    }


    /**
     * Fed from onTouchEvent only while a sticker is selected; a double tap reports
     * onTextDoubleClick only when that selection is a text view.
     */
    private android.view.GestureDetector mTextGesture = new android.view.GestureDetector(getContext(), new android.view.GestureDetector.SimpleOnGestureListener(){
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if(mListener != null && mSelectedSticker != null) {
                if(mSelectedSticker.getView() instanceof TextView){
                    mListener.onTextDoubleClick(mSelectedSticker);
                }
            }
            return super.onDoubleTap(e);
        }
    });

    /**
     * Receives selection changes (null when cleared), taps on the delete and HV buttons and double
     * taps on text stickers; a delete tap removes nothing by itself.
     */
    public interface OnStickerClickListener {
        void onStickerHvPressed(ViewImage viewImage);
        void onStickerDeletePressed(ViewImage viewImage);
        void onStickerSelected(ViewImage stickerViewSelected);
        void onTextDoubleClick(ViewImage mTextView);
    }


    /**
     * NONE means no gesture; MOVE drags the body; DELETE and HV act on tap release; ROTATE drags
     * the rotate button to turn and scale.
     */
    enum Mode {
        NONE, MOVE, DELETE, ROTATE, HV
    }


}
