/*
 * Lets the user pick a color by touching a bar image. On touch down it renders the whole view into
 * an offscreen bitmap, then reads the pixel under each down and move point and passes it to the
 * listener. Touch up drops the snapshot, so nothing is reported until the next down.
 */
package com.nordetix.fontphoto.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.nordetix.fontphoto.R;

public class ColorBoardView extends ImageView {

	private Bitmap snapshot;
	private OnValueChangeListener listener;
	private Bitmap bitmap;

	public ColorBoardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.color_bar);
		setScaleType(ScaleType.FIT_XY);
		this.setImageBitmap(bitmap);
	}

	public void clearBoard() {
		this.setImageBitmap(null);
		bitmap = null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The snapshot is made at view size, so touch coordinates index it directly, whatever
			// stretching FIT_XY applied to the drawable.
			snapshot = Bitmap.createBitmap(this.getWidth(), this.getHeight(),
					Bitmap.Config.ARGB_8888);
			draw(new Canvas(snapshot));
			pickColor(event);
			break;
		case MotionEvent.ACTION_MOVE:
			pickColor(event);
			break;
		case MotionEvent.ACTION_UP:
			snapshot = null;
			break;
		}
		return true;
	}

	public void setColorBoardListener(OnValueChangeListener listener) {
		this.listener = listener;
	}

	public void pickColor(MotionEvent event) {
		// getPixel throws outside the bitmap, so points past the right or bottom edge are skipped;
		// points with an x or y of exactly 0 are skipped too.
		if (listener != null && snapshot != null && event.getX() > 0
				&& event.getY() > 0 && event.getY() < snapshot.getHeight()
				&& event.getX() < snapshot.getWidth()) {
			int pickedColor = snapshot.getPixel((int) event.getX(),
					(int) event.getY());
			listener.onValueChanged(pickedColor);
		}
	}
}
