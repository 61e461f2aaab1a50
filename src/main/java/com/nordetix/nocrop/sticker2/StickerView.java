/*
 * Holds stickers as child views and lets the user select, move, scale and rotate them by touch.
 * Each child is paired with a StickerTransformer in the stickers list, and list order is hit-test
 * order: onDown tests the last entry first and moves a touched sticker to the end. onTouchEvent
 * feeds each event to the move detector, and to the tap, rotate and scale detectors only while a
 * sticker is selected. Their callbacks act on the selected transformer according to its touch
 * mode. Selection changes go out through StickerListener, and draw paints the selected sticker's
 * handles over the children.
 */
package com.nordetix.nocrop.sticker2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordetix.fontphoto.bean.ResultSize;
import com.nordetix.gesture.TouchGestureDetector;
import com.nordetix.gesture.TouchGestureListener;
import com.nordetix.nocrop.R;
import com.nordetix.rcfont.gesture.RotateGestureDetector;
import com.nordetix.rcfont.gesture.RotateListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class StickerView extends ViewGroup implements ScaleGestureDetector.OnScaleGestureListener, TouchGestureListener, RotateListener {

    private Paint paint;
    Drawable rotateIcon, flipIcon ;
    private Drawable resizeIcon;
    private Drawable deleteIcon;

    private TouchGestureDetector moveDetector = new TouchGestureDetector(getContext(), this);
    private ScaleGestureDetector scaleDetector = new ScaleGestureDetector(getContext(), this);
    private RotateGestureDetector rotateDetector = new RotateGestureDetector(getContext(), this);
    private GestureDetector tapDetector = new GestureDetector(getContext(), new DoubleTapListener(this));

    /**
     * Later entries count as on top for hit testing in onDown. initView wraps this list in a
     * synchronized list, so later code works through the wrapper.
     */
    private List<StickerTransformer> stickers = new ArrayList<>();
    /**
     * Null means nothing is selected, and tap, rotate and scale input is then ignored.
     * setSelectedViewImage also assigns it directly, without notifying the listener.
     */
    public StickerTransformer selectedSticker;
    private ResultSize size;

    /**
     * May be null; every call site checks it first. Package-visible so DoubleTapListener can reach
     * it.
     */
    StickerListener listener;

    /**
     * A null size makes onMeasure fall back to 1080 by 1080.
     */
    public StickerView(Context context, ResultSize size) {
        super(context);
        this.size = size;
        initView();

    }

    /**
     * 初始化
     */
    private void initView() {
        // Without this flag a ViewGroup skips its own draw pass, so the handle drawing in draw
        // would never run.
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        rotateIcon = getResources().getDrawable(R.drawable.icon_adjust);
        flipIcon = getResources().getDrawable(R.drawable.icon_flip_horizontal);
        resizeIcon = getResources().getDrawable(R.drawable.icon_adjust_2);
        deleteIcon = getResources().getDrawable(R.drawable.icon_delete);

        stickers = Collections.synchronizedList(stickers);
        moveDetector.setLongPressEnabled(false);

        paint = new Paint();
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        // The same paint is passed to the selected sticker's drawHandles on every frame.
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * 添加显示条目
     */
    public StickerTransformer addSticker(View view, int width, int height) {
        // With UNSPECIFIED mode the child is free to report its natural size.
        int CHILD_W = View.MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, View.MeasureSpec.UNSPECIFIED);
        int CHILD_H = View.MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, View.MeasureSpec.UNSPECIFIED);
        // 1.测绘子View
        view.measure(CHILD_W, CHILD_H);

        int viewW = view.getMeasuredWidth();
        int viewH = view.getMeasuredHeight();

        int startX = (width - viewW) / 2;
        int startY = (height - viewH) / 2;
        // 在屏幕中间
        Rect rect = new Rect(startX, startY, startX + viewW, startY + viewH);

        // The view is laid out before addView, so its bounds are valid as soon as it becomes a
        // child.
        view.layout(rect.left, rect.top, rect.right, rect.bottom);

        StickerPlacement place = new StickerPlacement(rect,0);
        StickerTransformer zl = new StickerTransformer(this, view,place);
        addView(view);

        stickers.add(zl);

        // Deselecting first resets the previous sticker's touch mode before the new sticker
        // becomes selected.
        deselectSticker();
        selectedSticker = zl;

        if (listener != null) {
            listener.onStickerSelected(selectedSticker);
        }

        invalidate();

        return zl;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false ;

        // The move detector receives every event, and its onDown is what picks a sticker. Because
        // this runs first, a down that selects a sticker also reaches the other detectors on the
        // same event.
        handled |= moveDetector.onTouchEvent(event);
        if (selectedSticker != null) {

            // The tap detector's return value is ignored; it only drives double-tap reporting.
            tapDetector.onTouchEvent(event);
            // The detector call comes before the || so each detector still receives the event
            // after handled is already true.
            handled = rotateDetector.onTouchEvent(event) || handled;
            handled = scaleDetector.onTouchEvent(event) || handled;
        }
        // Redraws after every event so the handles follow the sticker as it moves.
        postInvalidate();

        return handled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view's size comes from ResultSize rather than from the parent's measure specs.
        if (size != null) {
            setMeasuredDimension(size.getViewWidth(), size.getViewHeight());
        } else {
            setMeasuredDimension(1080, 1080);
        }
        // Each child is measured again at its natural size so onLayout can centre it.
        if (stickers.size() > 0) {

            for (StickerTransformer zl : stickers) {
                int CHILD_W = View.MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, View.MeasureSpec.UNSPECIFIED);
                int CHILD_H = View.MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, View.MeasureSpec.UNSPECIFIED);
                // 重新测量
                zl.getView().measure(CHILD_W, CHILD_H);
            }

        }

    }

    /**
     * Every layout pass centres each sticker at its measured size and gives its transformer a new
     * placement with angle 0, computed the same way as in addSticker.
     */
    @Override
    protected void onLayout(boolean b, int i, int i1, int i2, int i3) {
        if (stickers.size() > 0) {

            int width = getMeasuredWidth();
            int height = getMeasuredHeight();

            for (StickerTransformer zl : stickers) {
                View view = zl.getView();
                int w = view.getMeasuredWidth();
                int h = view.getMeasuredHeight();
                int startX = (width - w) / 2;
                int startY = (height - h) / 2;
                // 根据现有的sticker 从新布局
                view.layout(startX, startY, startX + w, startY + h);
                zl.updateBounds(new StickerPlacement(new Rect(startX, startY, startX + w, startY + h),0));
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // super.draw paints the children first, so the handles appear on top of them.
        super.draw(canvas);

        if (selectedSticker!=null){
            selectedSticker.drawHandles(canvas, paint);
        }
    }


    /**
     * Hit-tests from the end of the list down. The first sticker whose onTouchDown accepts the
     * event is moved to the end of the list and its view to the front, which keeps hit order and
     * drawing order the same. A press that hits nothing clears any selection and reports null to
     * the listener.
     */
    @Override
    public boolean onDown(MotionEvent event) {
        boolean handled = false;
        if (stickers.size() > 0) {
            int size = stickers.size();
            // 从后面节点开始向前寻找
            for (int i = size - 1; i >= 0; i--) {

                StickerTransformer oldNode = stickers.get(i);

                if (oldNode.onTouchDown(event)) {
                    handled = true;
                    // 移到列表末尾
                    stickers.remove(oldNode);
                    stickers.add(oldNode);
                    // The listener hears only about a real change of selection, not about a second
                    // tap on the same sticker.
                    if (selectedSticker != oldNode) {
                        selectedSticker = oldNode;
                        if (listener != null) {
                            listener.onStickerSelected(selectedSticker);
                        }
                    }
                    if (selectedSticker != null) {
                        // 把本节点设置为顶层节点
                        selectedSticker.getView().bringToFront();
                    }
                    break;
                }
            }
        }
        // 如果当前没有手势处理被点击的StickerView 清楚焦点
        if (!handled&&selectedSticker!=null){
            deselectSticker();
            if (listener != null) {
                listener.onStickerSelected(null);
            }
        }

        return handled;
    }

    @Override
    public void onShowPress(MotionEvent event) { }

    /**
     * Acts on the touch mode the selected sticker set during onDown: HV reports a flip and DELETE
     * reports a deletion, while the listener does the actual work. Any other mode still counts as
     * handled.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        boolean handled = false;
        if (selectedSticker != null) {
            handled = true;
            if (selectedSticker.getTouchMode() == StickerAction.HV) {
                if (listener != null) {
                    listener.onStickerFlipped(selectedSticker);
                }
            } else if (selectedSticker.getTouchMode() == StickerAction.DELETE) {
                if (listener != null) {
                    listener.onStickerDeleted(selectedSticker);
                }
            }
        }
        return handled;
    }

    /**
     * distanceX and distanceY are the previous position minus the current one, so they are negated
     * to move the sticker with the finger. For example, dragging 10 px right gives distanceX -10
     * and a translation of +10. In ROTATE mode the raw event and distances go to onDrag instead.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        boolean handled = false;

        if (selectedSticker != null) {
            StickerAction action = selectedSticker.getTouchMode();
            handled = true;
            if (action == StickerAction.MOVE) {
                // 反方向移动
                selectedSticker.translateBy(-distanceX, -distanceY);
            } else if (action == StickerAction.ROTATE) {
                // 拖拽控制
                selectedSticker.onDrag(e2, distanceX, distanceY);
            }
        }

        return handled;
    }

    @Override
    public void onLongPress(MotionEvent event) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * Resetting the touch mode here makes the next gesture start without the previous action.
     */
    @Override
    public boolean onUp(MotionEvent e) {

        boolean handled = false;
        if (selectedSticker != null) {
            selectedSticker.resetTouchMode();

            handled = true;
        }
        return handled;
    }


    /**
     * 缩放协议函数
     */
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        boolean handled = false;
        if (selectedSticker != null) {
            float f = detector.getScaleFactor();
            Log.e("SCALE", f + ".......");
            selectedSticker.scaleBy(f);
            handled = true;
        }
        return handled;
    }

    /**
     * Returning false with nothing selected makes the detector ignore the rest of the pinch.
     */
    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return selectedSticker != null;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }


    /**
     * 所有的旋转动作都是通过 StickerTransform 进行操作的
     */
    @Override
    public boolean onRotate(RotateGestureDetector detector) {
        Log.e("ROTATE", -detector.getRotationDegrees() + "...");
        boolean handled = false;
        if (selectedSticker != null) {
            selectedSticker.rotateBy(-detector.getRotationDegrees());
            handled = true;
        }
        return handled;
    }

    @Override
    public boolean onRotateBegin(RotateGestureDetector detector) {
        return selectedSticker != null;
    }

    @Override
    public void onRotateEnd(RotateGestureDetector detector) {

    }

    /**
     * Counts stickers of every view type.
     */
    public int getStickerCount() {
        return stickers.size();
    }


    /**
     * Counts transformers whose view is an ImageView, including its subclasses.
     */
    public int getImageStickerCount() {
        int count = 0;
        if (stickers.size() > 0) {
            Iterator<StickerTransformer> iterator = stickers.iterator();
            while (iterator.hasNext()) {
                StickerTransformer sticker = iterator.next();
                if (sticker.getView() instanceof ImageView) {
                    count++;
                }
            }
        }
        return count;
    }

    public void setOnStickerClickListener(StickerListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing when the sticker is not in the list, null included, so deleteSticker with no
     * selection has no effect. Removes both the transformer and its child view, and clears the
     * selection if the removed sticker was selected. The listener is not notified.
     */
    public void removeSticker(StickerTransformer sticker) {
        if (stickers.size() > 0 && stickers.contains(sticker)) {
            stickers.remove(sticker);
            removeView(sticker.getView());
            if (selectedSticker == sticker) {
                deselectSticker();
            }
        }
    }

    /** Removes the selected sticker, if any. */
    public void deleteSticker() {
        removeSticker(selectedSticker);
    }

    /**
     * Resets the touch mode before clearing, so a half-finished action does not carry over. The
     * listener is not notified here; onDown reports the null selection itself.
     */
    public void deselectSticker() {
        if (selectedSticker != null) {
            selectedSticker.resetTouchMode();
            selectedSticker = null;
            postInvalidate();
        }
    }

    /**
     * Replaces the selection without resetting the previous sticker's touch mode and without
     * notifying the listener.
     */
    public void setSelectedViewImage(StickerTransformer sticker) {

        selectedSticker = sticker;
        postInvalidate();

    }

    // 获取彩色贴纸和图片的个数
    public int getMyStickerCount() {
        int count = 0;
        int childCount = getChildCount();
        if (childCount != 0) {
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                if (child instanceof com.nordetix.fontphoto.view.StickerView || child instanceof ImageView) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Counts child views that are TextViews, subclasses included.
     */
    public int getMyTextCount() {
        int count = 0;
        int childCount = getChildCount();
        if (childCount != 0) {
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                if (child instanceof TextView) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Scans children from the last index, which bringToFront in onDown makes the most recently
     * touched. Returns the first TextView found, or null if there is none.
     */
    public TextView getLastText() {
        TextView text = null;
        int childCount = getChildCount();
        if (childCount != 0) {
            for (int i = childCount - 1; i >= 0; i--) {
                View child = getChildAt(i);
                if (child instanceof TextView) {
                    text = (TextView) child;
                    break;
                }
            }
        }
        return text;
    }

    /**
     * Same search over the stickers list. The variable is reset to null on each miss, so a list
     * with no text sticker returns null.
     */
    public StickerTransformer getLastText1() {
        StickerTransformer sticker = null;
        for (int i = stickers.size() - 1; i >= 0; i--) {
            sticker = stickers.get(i);
            if (sticker.getView() instanceof TextView) {
                break;
            }
            sticker = null;
        }
        return sticker;
    }

    /**
     * Returns the topmost transformer whose view is the fontphoto StickerView type, or null if
     * there is none.
     */
    public StickerTransformer getLastColorSticker1() {
        StickerTransformer sticker = null;
        for (int i = stickers.size() - 1; i >= 0; i--) {
            sticker = stickers.get(i);
            if (sticker.getView() instanceof com.nordetix.fontphoto.view.StickerView) {
                break;
            }
            sticker = null;
        }
        return sticker;
    }

    /**
     * Returns the text stickers in list order, bottom first.
     */
    public List<StickerTransformer> getTextText() {
        List<StickerTransformer> list = new ArrayList<>();
        for (int i = 0; i < stickers.size(); i++) {
            StickerTransformer sticker = stickers.get(i);
            if (sticker.getView() instanceof TextView) {
                list.add(sticker);
            }
        }
        return list;
    }

    /**
     * A text sticker counts as empty when its text with all spaces removed equals the hint string,
     * so inner spaces are dropped too. Views are removed during the scan, but transformers are
     * collected and removed afterwards so the list is not changed while the loop indexes through
     * it.
     */
    public void removeEmptyText(){
        List<StickerTransformer> delList = new ArrayList<StickerTransformer>();
        for (int i = 0; i < stickers.size(); i++) {
            StickerTransformer sticker = stickers.get(i);
            if (sticker.getView() instanceof TextView) {
                TextView text = (TextView) sticker.getView();
                if(text.getText().toString().replace(" ", "").equals(getContext().getString(R.string.text_hint))){
                    delList.add(sticker);
                    removeView(text);
                }
            }
        }
        for (StickerTransformer s:delList){
            stickers.remove(s);
            if (selectedSticker == s) {
                deselectSticker();
            }
        }
    }

    /**
     * True only when the selected sticker's view is an ImageView or the fontphoto StickerView
     * type.
     */
    public boolean isImageSelected() {
        boolean selected = false;
        if (selectedSticker != null) {
            View sticker = selectedSticker.getView();
            if (sticker instanceof ImageView || sticker instanceof com.nordetix.fontphoto.view.StickerView) {
                selected = true;
            }
        }
        return selected;
    }

}
