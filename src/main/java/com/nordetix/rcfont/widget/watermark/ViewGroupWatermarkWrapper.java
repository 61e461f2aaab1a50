package com.nordetix.rcfont.widget.watermark;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A watermark of the editor: its content view with, while selected, a dashed frame, the delete
 * icon at the top left and the rotate icon at the bottom right. The icons' view ids are their
 * drawables' ids, by which TouchParentLayout tells them apart. The frame runs between the icons'
 * centres, and only a touch inside it takes the watermark.
 */
public class ViewGroupWatermarkWrapper extends FrameLayout implements WatermarkWrapper {
	/**
	 * Space for an icon on each side of the content: 75 px at the 1080 px reference size, the
	 * offset the editor's template positions allow for.
	 */
	static final int PADDING = 75;
	private View contentView;
	private View rotateView;
	private View deleteView;
	private final Rect lineBound = new Rect();
	private final Paint framePaint = new Paint();
	private boolean decorViewVisible;
	private boolean editable;
	private float initX = -1;
	private float initY = -1;
	private WatermarkCategory categoryId;
	private int watermarkId;

	public ViewGroupWatermarkWrapper(Context context) {
		super(context);
		setWillNotDraw(false);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(3f);
		framePaint.setColor(Color.WHITE);
		framePaint.setPathEffect(new DashPathEffect(new float[] {10, 7, 10, 7}, 1));
	}

	/**
	 * Puts the content inside an icon's space from each edge, and the two icons at the corners.
	 */
	public void bindView(View view) {
		contentView = view;
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		if (view.getLayoutParams() != null) {
			params.width = view.getLayoutParams().width;
			params.height = view.getLayoutParams().height;
		}
		params.setMargins(PADDING, PADDING, PADDING, PADDING);
		addView(view, params);
		deleteView = addIcon(WatermarkFactory.getDeleteIconRes(), Gravity.LEFT | Gravity.TOP);
		rotateView = addIcon(WatermarkFactory.getRotateIconRes(), Gravity.RIGHT | Gravity.BOTTOM);
		setDecorViewVisible(decorViewVisible);
	}

	private View addIcon(int drawable, int gravity) {
		ImageView icon = new ImageView(getContext());
		icon.setId(drawable);
		icon.setImageResource(drawable);
		addView(icon, new LayoutParams(PADDING, PADDING, gravity));
		return icon;
	}

	View getContentView() {
		return contentView;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (deleteView != null && rotateView != null) {
			lineBound.set(deleteView.getLeft() + deleteView.getWidth() / 2, deleteView.getTop() + deleteView.getHeight() / 2,
					rotateView.getLeft() + rotateView.getWidth() / 2, rotateView.getTop() + rotateView.getHeight() / 2);
		} else {
			lineBound.set(0, 0, right - left, bottom - top);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (decorViewVisible && deleteView != null) {
			canvas.drawRect(lineBound, framePaint);
		}
	}

	@Override
	public View getWrapperView() {
		return this;
	}

	@Override
	public View getEditView() {
		return null;
	}

	@Override
	public View getDeleteView() {
		return deleteView;
	}

	@Override
	public View getRotateView() {
		return rotateView;
	}

	/**
	 * INVISIBLE keeps the icons' space, so the frame does not move when they are hidden.
	 */
	@Override
	public void setDecorViewVisible(boolean visible) {
		decorViewVisible = visible;
		if (deleteView != null) {
			deleteView.setVisibility(visible ? VISIBLE : INVISIBLE);
			rotateView.setVisibility(visible ? VISIBLE : INVISIBLE);
		}
		invalidate();
	}

	@Override
	public WatermarkCategory getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(WatermarkCategory categoryId) {
		this.categoryId = categoryId;
	}

	@Override
	public int getWatermarkId() {
		return watermarkId;
	}

	public void setWatermarkId(int watermarkId) {
		this.watermarkId = watermarkId;
	}

	@Override
	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	/**
	 * -1, the default, leaves the watermark centred in the editor.
	 */
	@Override
	public float getInitX() {
		return initX;
	}

	public void setInitX(float initX) {
		this.initX = initX;
	}

	@Override
	public float getInitY() {
		return initY;
	}

	public void setInitY(float initY) {
		this.initY = initY;
	}

	@Override
	public Rect getLineBound() {
		return lineBound;
	}
}
