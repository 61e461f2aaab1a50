package com.nordetix.rcfont.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A colour pad: the hue runs across it, the brightness down it (full at the top, black at the
 * bottom). A touch picks the colour under the finger and tells the listener, onTransforming while
 * the finger moves and onTransformed when it lifts, with where it lies (0..1 across and down).
 */
public class ColorPadView2 extends View {
	private static final int PAD_WIDTH = 72;
	private static final int PAD_HEIGHT = 16;
	private TransformListener listener;
	private Bitmap pad;
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final float[] hsv = {0, 1, 1};

	public ColorPadView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnColorPickingListener(TransformListener listener) {
		this.listener = listener;
	}

	/**
	 * Drops the listener and the pad's picture.
	 */
	public void release() {
		listener = null;
		if (pad != null) {
			pad.recycle();
			pad = null;
		}
	}

	private static float clamp(float ratio) {
		return Math.max(0f, Math.min(1f, ratio));
	}

	private int colorAt(float xRatio, float yRatio) {
		hsv[0] = 360f * xRatio * (PAD_WIDTH - 1) / PAD_WIDTH;
		hsv[2] = 1f - yRatio;
		return Color.HSVToColor(hsv);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (pad == null) {
			int[] pixels = new int[PAD_WIDTH * PAD_HEIGHT];
			for (int y = 0; y < PAD_HEIGHT; y++) {
				for (int x = 0; x < PAD_WIDTH; x++) {
					pixels[y * PAD_WIDTH + x] = colorAt((float) x / PAD_WIDTH, (float) y / (PAD_HEIGHT - 1));
				}
			}
			pad = Bitmap.createBitmap(pixels, PAD_WIDTH, PAD_HEIGHT, Bitmap.Config.ARGB_8888);
		}
		canvas.drawBitmap(pad, null, new Rect(0, 0, getWidth(), getHeight()), paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float xRatio = clamp(event.getX() / getWidth());
		float yRatio = clamp(event.getY() / getHeight());
		int color = colorAt(xRatio, yRatio);
		if (listener != null) {
			if (event.getActionMasked() == MotionEvent.ACTION_UP) {
				listener.onTransformed(color, xRatio, yRatio);
			} else if (event.getActionMasked() != MotionEvent.ACTION_CANCEL) {
				listener.onTransforming(color, xRatio, yRatio);
			}
		}
		return true;
	}
}
