/*
 * Reports size changes of this frame to one BoundsListener, detecting them in onMeasure after the
 * frame measures itself rather than in onSizeChanged; the onSizeChanged and onLayout overrides
 * only call super. The last seen width and height start at -1, so the first measure always reports
 * a change, with -1 as the old size.
 */
package com.nordetix.rcfont.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SizeChangeListenableFrameLayout extends FrameLayout {
    private int lastHeight = -1, lastWidth = -1;
    private BoundsListener sizeChangeListener;

    public SizeChangeListenableFrameLayout(Context context) {
        super(context);
    }

    public SizeChangeListenableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SizeChangeListenableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int h = getMeasuredHeight();
        int w = getMeasuredWidth();

        // Measuring 300x200 twice in a row notifies once, because the second pass matches the
        // stored size and is skipped.
        if (h != lastHeight || w != lastWidth) {
            if (sizeChangeListener != null) {
                sizeChangeListener.onBoundsChanged(w, h, lastWidth, lastHeight);
            }
            // The size is stored even when no listener is set, so a listener set later hears only
            // about later changes.
            lastHeight = h;
            lastWidth = w;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public void setOnSizeChangeListener(BoundsListener sizeChangeListener) {
        this.sizeChangeListener = sizeChangeListener;
    }
}
