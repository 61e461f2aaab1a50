/*
 * A WatermarkLayout that sizes itself so its width matches the ratio's real width, keeps that
 * factor in childScale, and sets every child's scale to its inverse after layout. The child with
 * id watermark_layout gets an image at inflate time and is placed by onAdjustChild toward the
 * bottom-right. getViewBitmap renders the whole layout into its drawing cache.
 */
package com.nordetix.nocrop.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.nordetix.nocrop.R;

public class LargeWatermarkLayout extends WatermarkLayout {
	private float childScale;
	public float getChildScale() {
		return childScale;
	}
	public void setChildScale(float childScale) {
		this.childScale = childScale;
	}
	public LargeWatermarkLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // check if a watermark is assigned to this layout
        ImageView child = (ImageView)setupView();
        // setupView returns null when no child has the id, so the image is set only when one
        // exists; that child must be an ImageView for the cast above.
        if (child != null) {
            int r = 2130837982;
            child.setImageResource(r);
        }
    }
    
	private View setupView() {
		// get the watermark view when it is assigned
		int count = getChildCount();
		View ret = null;
		for (int i = 0; i < count; i++) {
			View v = getChildAt(i);
			if (v.getId() == R.id.watermark_layout) {
				ret = v;
				break;
			}
		}
		return ret;
	}
	@Override
	protected boolean isAdjustableChild(View child) {
		return child.getId() == R.id.watermark_layout;
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);

	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		float reverseScale = 1/childScale;
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			// Here the adjustable child keeps its scale, while onLayout below sets it on every
			// child.
			if (!isAdjustableChild(child)) {
				child.setScaleX(reverseScale);
				child.setScaleY(reverseScale);
			}
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		float reverseScale = 1/childScale;
		int count = getChildCount();
		
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			child.setScaleX(reverseScale);
			child.setScaleY(reverseScale);
		}
	}
	
	@Override
	protected void onAdjustChild(View child, int parentW, int parentH) {
		int w = child.getMeasuredWidth();
		int h = child.getMeasuredHeight();
		int cw = getMeasuredWidth();
		int ch = getMeasuredHeight();
		// The child's right and bottom edges land at this view's measured size plus half the spare
		// parent space; with cw 800, parentW 1000 and a child 200 wide, dx is 900 and the child
		// spans 700 to 900.
		int dx = cw + (parentW - cw)/2;
		int dy = ch + (parentH - ch)/2;
		child.layout(dx - w, dy - h, dx, dy);
	}
	
	@Override
	protected void onMeasureChild(View child, int parentW, int parentH) {
		int wSpec = MeasureSpec.makeMeasureSpec(LayoutParams.WRAP_CONTENT, MeasureSpec.AT_MOST);
		int hSpec = MeasureSpec.makeMeasureSpec(LayoutParams.WRAP_CONTENT, MeasureSpec.AT_MOST);
		child.measure(wSpec, hSpec);
	}
	
	@Override
	protected int[] computeSize(int preH, int preW) {
		// Index 0 is taken as width; e.g. a default of 400x300 with a real width of 1200 gives
		// childScale 3 and a returned size of 1200x900.
		int[] defalutScale = super.computeSize(preH, preW);
		int maxLen = getLayoutRatio().getRealWidth();
		childScale = maxLen/(float)defalutScale[0];
		return new int[]{Math.round(childScale * defalutScale[0]), Math.round(childScale * defalutScale[1])};
	}
	
	public Bitmap getViewBitmap() {
		   
	    setDrawingCacheEnabled(true);
	    // Lays out at the origin with the measured size, so measurement must already have run; the
	    // returned bitmap belongs to the drawing cache.
	    layout(0, 0, getMeasuredWidth(), getMeasuredHeight());

	    buildDrawingCache();

	    return getDrawingCache();
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

}
