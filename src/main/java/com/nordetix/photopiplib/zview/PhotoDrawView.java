/*
 * Square view that composites a list of layers into an offscreen bitmap and displays a copy of it.
 * setData, onTouchEvent and BlurTask each clear or redraw the layers into canvas, which draws into
 * bitmap, then send message 2 so DrawViewHandler copies bitmap into blurredBitmap and invalidates.
 * onDraw paints only that copy. setBlur redraws on a background thread between messages 0 and 1,
 * which reach the activity handler.
 */
package com.nordetix.photopiplib.zview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.nordetix.photopiplib.PhotoPipConfig;
import com.nordetix.photopiplib.layer.Layer;
import com.nordetix.photopiplib.layer.TouchLayer;
import com.nordetix.photopiplib.util.PreferencesHelper;

import java.util.ArrayList;

public class PhotoDrawView extends View {

	/**
	 * Drawn in list order into canvas; BlurTask and DrawViewHandler read these package fields
	 * directly.
	 */
	ArrayList<Layer> items;
	Context context;
	/**
	 * Offscreen target that canvas draws into, sized imageHeightSmall on both sides.
	 */
	Bitmap bitmap;
	/**
	 * Copy of bitmap made on the main thread; it is the only image onDraw paints and stays null
	 * until the first message 2.
	 */
	Bitmap blurredBitmap;
	Canvas canvas;

	private Matrix matrix;
	private Paint paint;

	Handler acHandler = null;
	Handler handler = new DrawViewHandler(this);

	public void setAcHandler(Handler acHandler) {
		this.acHandler = acHandler;
	}

	private void init(Context context) {
		this.context = context;
		matrix = new Matrix();
		paint = new Paint();
		paint.setAntiAlias(true);
		// Both dimensions use imageHeightSmall, so the buffer, like the measured size in
		// onMeasure, is square.
		bitmap = Bitmap.createBitmap(PhotoPipConfig.imageHeightSmall, PhotoPipConfig.imageHeightSmall, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
		items = new ArrayList<Layer>();
		PreferencesHelper.putBoolean(this.context, "hassave", false);
	}

	public PhotoDrawView(Context context) {
		super(context);
		init(context);
	}

	public void setData(ArrayList<Layer> items) {
		if (items != null) {
			this.items = items;
			// Clears to fully transparent; with CLEAR the colour is ignored, so stale pixels do
			// not show under the new layers.
			canvas.drawColor(Color.BLACK, PorterDuff.Mode.CLEAR);
			for (int i = 0; i < items.size(); i++) {
				Layer item = items.get(i);
				item.draw(canvas);
			}
			handler.sendEmptyMessage(2);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Draws nothing until a first render has been published.
		if (blurredBitmap != null)
			canvas.drawBitmap(blurredBitmap, matrix, paint);
	}

	public void setBlur(final int num) {
		if (items != null) {
			// Message 0 goes out before the thread starts, and BlurTask ends with message 1.
			handler.sendEmptyMessage(0);
			new Thread(new BlurTask(this, num)).start();
		}
	}

	public void clear() {
		bitmap = null;
		blurredBitmap = null;
		if (items != null) {
			for (int i = 0; i < items.size(); i++) {
				Layer item = items.get(i);
				// Each layer is released before the list is emptied.
				item.release();
			}
		}
		items.clear();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (items != null) {
			// Every touch event triggers a full redraw; only TouchLayer items receive the event,
			// and each is drawn right after it handles it.
			canvas.drawColor(Color.BLACK, PorterDuff.Mode.CLEAR);
			for (int i = 0; i < items.size(); i++) {
				Layer item = items.get(i);
				if (item instanceof TouchLayer) {
					TouchLayer i_item = (TouchLayer) item;
					i_item.onTouch(event);
				}
				item.draw(canvas);
			}
			PreferencesHelper.putBoolean(context, "hassave", false);
			handler.sendEmptyMessage(2);
		}
		// Returning true consumes the whole gesture, so move and up events keep arriving.
		return true;
	}


	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores the parent's specs and always reports the fixed square size.
		setMeasuredDimension(PhotoPipConfig.imageHeightSmall, PhotoPipConfig.imageHeightSmall);
	}

}
