/*
 * A RelativeLayout that wraps one watermark view between two handle views and acts as its
 * EditDecorator. It finds the handles at inflate and, after each layout, records a rectangle
 * spanning their centres. While the decoration is visible it draws that rectangle as a dashed
 * white border. Hiding the decoration makes both handles INVISIBLE, so they keep their layout
 * space and the rectangle stays where it was.
 */
package com.nordetix.nocrop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.nordetix.nocrop.fonts.EditDecorator;
import com.nordetix.nocrop.fonts.EditMode;
import com.nordetix.nocrop.fonts.ResourceIds;

public class RelativeWatermarkWrapper extends RelativeLayout implements EditDecorator {
	private View rotateView;
	private View deleteView;
	private View editView;
	private View watermarkView;
	private View.OnTouchListener touchListener;
	private EditMode category;
	private int watermarkId;
	private boolean visible = true;

	private Rect lineBound = new Rect();
	

	private Paint borderPaint;
    private void trace(String log) {
    }
    
	public RelativeWatermarkWrapper(Context context, AttributeSet attrs) {
		super(context, attrs);
        initPaint();
	}
	
    private void initPaint() {
        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f);
        borderPaint.setColor(0xFFFFFFFF);
        DashPathEffect dashPath = new DashPathEffect(new float[]{10, 7, 10, 7}, 1);
        borderPaint.setPathEffect(dashPath);
        // A ViewGroup sets will-not-draw by default, so clearing it lets onDraw, where the border
        // is drawn, run.
        setWillNotDraw(false);
    }

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// onLayout reads both handles, so the layout must contain views with these ids or the
		// setters must supply them before the first layout.
		rotateView = findViewById(ResourceIds.getEmptyMessageRes());
		deleteView = findViewById(ResourceIds.getLoadingMessageRes());
	}

	private static float pointerRawX(MotionEvent event, int index) {
		if (index >= 0) {
			if (index == 0) {
				return event.getRawX();
			}
			// rawX minus x gives this view's screen offset, which is added to the pointer's local
			// x; with rawX 500, x 100 and pointer x 250 the result is 650. A negative index yields
			// Float.MIN_VALUE, the smallest positive float.
			return event.getRawX() - event.getX() + event.getX(index);
		}
		return Float.MIN_VALUE;
	}
	

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		int action = e.getAction();
		boolean handled = super.onTouchEvent(e);
		float x = pointerRawX(e, 0);
		float y = e.getRawX();
        float z = e.getX();
		return handled;
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		return super.dispatchTouchEvent(event);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		trace("onMeasure");
	}
	
	@Override
	public void setOnTouchListener(OnTouchListener l) {
		super.setOnTouchListener(l);
		// Keeps the listener in a field as well as registering it.
		touchListener = l;
	}
	
	@Override
	protected void onLayout(boolean changed, int paramLeft, int paramTop,
			int paramRight, int paramBottom) {
		super.onLayout(changed, paramLeft, paramTop, paramRight, paramBottom);
		trace("onLayout");
		int deleteL = deleteView.getLeft();
		int deleteT = deleteView.getTop();
		int rotateL = rotateView.getLeft();
		int rotateT = rotateView.getTop();
		// Rect.set keeps the values as given, running from the delete handle's centre to the
		// rotate handle's centre; handles of 40x40 at (0,0) and (200,150) give 20,20,220,170.
		lineBound.set(deleteL + deleteView.getWidth()/2, deleteT + deleteView.getHeight()/2, rotateL + rotateView.getWidth()/2, rotateT + rotateView.getHeight() /2);
	}
	
	@Override
	public void setDecorViewVisible(boolean visible) {
		this.visible = visible;
		if (visible) {
			rotateView.setVisibility(View.VISIBLE);
			deleteView.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the handles in the layout, and invalidate redraws
			// so the border appears or disappears with them.
			rotateView.setVisibility(View.INVISIBLE);
			deleteView.setVisibility(View.INVISIBLE);
		}
		invalidate();
	}

	@Override
	public boolean isActive() {
		return visible;
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		trace("onDraw");
        if (visible) {
        	canvas.drawRect(lineBound, borderPaint);
        }
 
        int color = borderPaint.getColor();
        borderPaint.setColor(0xFFFF0000);
        borderPaint.setStyle(Paint.Style.FILL);
        borderPaint.setColor(color);
        borderPaint.setStyle(Paint.Style.STROKE);
	}
	
	@Override
	public View getWrapperView() {
		return this;
	}
	@Override
	public View getRotateView() {
		return rotateView;
	}
	@Override
	public View getDeleteView() {
		return deleteView;
	}
	@Override
	public View getEditView() {
		return editView;
	}
	public void setEditView(View editVie) {
		this.editView = editVie;
	}
	public void setRotateView(View rotateVie) {
		this.rotateView = rotateVie;
	}
	public void setDeleteVie(View deleteVie) {
		this.deleteView = deleteVie;
	}

	@Override
	public Rect getLineBound() {
		if (lineBound == null) {
			lineBound = new Rect(0,0,getWidth(),getHeight());
		}
		// The live rectangle is returned, so callers see the values from the latest layout and any
		// change they make reaches the border drawn next.
		return lineBound;
	}
	
	public EditMode getCategoryId() {
		return category;
	}

	public int getWatermarkId() {
		return watermarkId;
	}

	public void setWatermarkId(int watermarkId) {
		this.watermarkId = watermarkId;
	}

	public void setCategoryId(EditMode category) {
		this.category = category;
	}
	
	public View getWatermarkView() {
		return watermarkView;
	}

	public void setWatermarkView(View watermarkView) {
		this.watermarkView = watermarkView;
		if (watermarkView != null) {
			// Turning off click and long-click on the watermark keeps its default touch handling
			// from consuming presses.
			watermarkView.setClickable(false);
			watermarkView.setLongClickable(false);
		}
	}
}
