/*
 * Draws an asset bitmap as a single-color silhouette. The sticker goes into an offscreen layer the
 * size of the bitmap, and a rectangle in the chosen color is composited over it with SRC_IN, so
 * the color remains only where the sticker has pixels. The layer is then blended back with the
 * stored alpha. The view measures itself from the bitmap, so setSticker must supply a bitmap
 * before layout measures it.
 */
package com.nordetix.fontphoto.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;

import com.nordetix.fontphoto.util.BitmapUtil;

public class StickerView extends View {
	private Paint paint;
	private Paint layerPaint;
	private Bitmap sticker;
	private int color = Color.WHITE;
	/**
	 * Layer opacity, 0 to 255; used as given, not inverted the way ShapeView stores it.
	 */
	private int alpha = 0xFF;
	private PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

	public StickerView(Context context) {
		super(context);
		initPaints();
	}

	private void initPaints() {
		paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.BLUE);
		layerPaint = new Paint();
		setWillNotDraw(false);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (sticker == null){
			return;
		}
		
		layerPaint.setAlpha(alpha);
		// The layer covers only the bitmap's own width and height at the origin, not the view's
		// measured size.
		int layerId = canvas.saveLayer(0, 0, sticker.getWidth(), sticker.getHeight(), layerPaint, Canvas.ALL_SAVE_FLAG);

		if (sticker != null) {
			canvas.drawBitmap(sticker, 0, 0, paint);
			paint.setColor(color);
			// SRC_IN keeps the flat color only where the sticker pixels are opaque, so the
			// bitmap's own colors are replaced while its outline and soft edges remain.
			paint.setXfermode(xfermode);
			canvas.drawRect(0, 0, sticker.getWidth(), sticker.getHeight(), paint);
			paint.setShader(null);
			paint.setXfermode(null);
			canvas.restoreToCount(layerId);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = sticker.getWidth();
		int h = sticker.getHeight();
		int wm = MeasureSpec.getMode(widthMeasureSpec);
		int ws = MeasureSpec.getSize(widthMeasureSpec);
		int hm = MeasureSpec.getMode(heightMeasureSpec);
		int hs = MeasureSpec.getSize(heightMeasureSpec);
		int width = w;
		int height = h;

		// Each axis is sized the same way: EXACTLY takes the parent's size, AT_MOST caps the
		// bitmap size by it, and UNSPECIFIED uses the bitmap size. For example, a 300-pixel-wide
		// sticker under AT_MOST 200 measures 200 wide.
		switch (wm) {
		case MeasureSpec.EXACTLY:
			width = ws;
			break;
		case MeasureSpec.AT_MOST:
			width = Math.min(w, ws);
			break;
		default:
			width = w;
		}

		switch (hm) {
		case MeasureSpec.EXACTLY:
			height = hs;
			break;
		case MeasureSpec.AT_MOST:
			height = Math.min(h, hs);
			break;
		default:
			height = h;
		}

		setMeasuredDimension(width, height);
	}
	
	public void setSticker(String stickerPath) {
		// Only a redraw is posted, not requestLayout, so a sticker of a different size keeps the
		// measured size from the last layout pass.
		sticker = BitmapUtil.loadAssetBitmap(getContext(), stickerPath);
		postInvalidate();
	}
	
	/**
	 * This int overload changes only the layer alpha used in onDraw; View's float alpha is
	 * untouched.
	 */
	public void setAlpha(int alpha) {
		this.alpha = alpha;
		postInvalidate();
	}

	public int getmAlpha() {
		return alpha;
	}
	
	public void setColor(int color) {
		this.color = color;
		postInvalidate();
	}

}
