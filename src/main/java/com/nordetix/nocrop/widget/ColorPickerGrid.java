/*
 * A GridView that does its own hit testing in dispatchTouchEvent and reports the touched child
 * index to a WrapperCallback. Press and move report onRotate, release reports onScale on a child
 * or onReset off all children, and cancel always reports onReset. The superclass dispatch is never
 * called and every event is claimed, so child views and the grid's own touch handling never see
 * touches through this path.
 */
package com.nordetix.nocrop.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

public class ColorPickerGrid extends GridView implements View.OnLongClickListener, AdapterView.OnItemLongClickListener {
    String[] colorValues = {"000000", "993300", "333300", "003300", "003366", "000080", "333399", "333333",
            "800000", "FF6600", "808000", "008000", "008080", "0000FF", "666699", "808080"};
    private WrapperCallback gridCallback;
    private GestureDetectorCompat gestureDetector;
    private int selectedIndex;

    public ColorPickerGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A transparent selector keeps the grid from drawing a press highlight over items.
        setSelector(android.R.color.transparent);
        initGestureDetector();
    }

    public ColorPickerGrid(Context context) {
        super(context);
        setSelector(android.R.color.transparent);
        initGestureDetector();
    }

    /**
     * Returns the index among currently attached children, not an adapter position, of the first
     * child whose hit rectangle holds the point, or -1 when none does. The hit rectangle is in
     * this view's coordinates, like the event's getX and getY.
     */
    private int findChildAt(int x, int y) {
        Log.i("pickergrid", "findChild");
        int count = getChildCount();
        Rect r = new Rect();
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            v.getHitRect(r);
            if (r.contains(x, y)) {
                Log.i("pickergrid", "findChild return " + i);
                return i;
            }
        }
        return -1;
    }

    private void initGestureDetector() {
        gestureDetector = new GestureDetectorCompat(this.getContext(), new GridGestureListener(this));
    }


    public void setOnGridCallback(WrapperCallback callback) {
        this.gridCallback = callback;
    }

    public boolean onTouchEvent(MotionEvent e) {
        return true;

    }

    public boolean dispatchTouchEvent(MotionEvent ev) {

        // With no callback set, events are still consumed but nothing is reported.
        if (gridCallback != null) {
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            Log.i("pickergrid", "action: " + ev.getAction());
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // selectedIndex is -1 when the point falls between or outside children, and
                    // the callback is then skipped.
                    selectedIndex = findChildAt(x, y);
                    if (selectedIndex >= 0) {
                        gridCallback.onRotate(selectedIndex);
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    selectedIndex = findChildAt(x, y);
                    if (selectedIndex >= 0) {
                        gridCallback.onRotate(selectedIndex);
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    selectedIndex = findChildAt(x, y);
                    if (selectedIndex >= 0) {
                        gridCallback.onScale(selectedIndex);
                    } else {
                        gridCallback.onReset();
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // Cancel resets whatever the hit test finds.
                    selectedIndex = findChildAt(x, y);
                    gridCallback.onReset();
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2,
                                   long arg3) {
        // Returning true marks long clicks as consumed.
        return true;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
