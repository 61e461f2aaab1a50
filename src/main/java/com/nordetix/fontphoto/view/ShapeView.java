/*
 * Draws a shape bitmap over the ImageView's own content as a colored, semi-transparent mask. The
 * shape goes into an offscreen layer, and then a square of the chosen color is composited over it,
 * with XOR or SRC_IN depending on the reverse flag. The layer is blended back with the stored
 * alpha. Each setter updates one value and posts a redraw. The drawing area is a square of
 * viewSize pixels: 1080, or the view width supplied through setResultSize.
 */
package com.nordetix.fontphoto.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nordetix.fontphoto.bean.ResultSize;
import com.nordetix.fontphoto.util.BitmapUtil;
import com.nordetix.fontphoto.util.DeviceUtil;

public class ShapeView extends ImageView {
	private Shader shader;
	private Paint paint;
	private Paint layerPaint;
	private Bitmap shapeBitmap;
	private RectF shapeRect;
	private int backgroundColor = Color.WHITE;
	private boolean changed = true;
	private PorterDuffXfermode xorMode = new PorterDuffXfermode(PorterDuff.Mode.XOR);
	private PorterDuffXfermode srcInMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
	private boolean reverse = false;
	/**
	 * Opacity of the whole shape layer, 0 to 255; stored inverted relative to the value given to
	 * setAlpha.
	 */
	private int alpha = 229;
	private Context context;
	private ResultSize resultSize = new ResultSize(1080, 1080, 1080, 1080);
    private String shapeUrl;
	public ShapeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initPaints();
	}

	private int viewSize;

	private void initPaints() {
		viewSize = DeviceUtil.getScreenWidth(getContext());
		viewSize = 1080;
		paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.WHITE);
		layerPaint = new Paint();
		alpha = 0xE5;
		// The shape bitmap is stretched to fill this square, whatever its own aspect ratio.
		shapeRect = new RectF(0, 0, viewSize, viewSize);
		setWillNotDraw(false);
	}
	
	public void setResultSize(ResultSize resultSize) {
		if (resultSize == null) {
			return;
		}
		this.resultSize = resultSize;
		// Only the view width is used, so the drawing area stays square.
		viewSize = this.resultSize.getViewWidth();
		shapeRect = new RectF(0, 0, viewSize, viewSize);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		layerPaint.setAlpha(alpha);
		// The offscreen layer keeps the transfer modes below acting only on the shape pixels, not
		// on the ImageView content already drawn by super.onDraw; restoreToCount then blends the
		// layer with alpha.
		int layerId = canvas.saveLayer(0, 0, viewSize, viewSize, layerPaint, Canvas.ALL_SAVE_FLAG);

		if (shapeBitmap != null) {
			canvas.drawBitmap(shapeBitmap, null, shapeRect, paint);
			paint.setColor(backgroundColor);
			// With XOR the color survives only where the shape is transparent, cutting the shape
			// out of a colored square; with SRC_IN the color is kept only where the shape is
			// opaque, filling the shape itself.
			if (reverse) {
				paint.setXfermode(srcInMode);
			}
			else {
				paint.setXfermode(xorMode);
			}
			canvas.drawRect(0, 0, viewSize, viewSize, paint);
			// Resetting the mode lets the next frame draw the bitmap with normal source-over
			// blending.
			paint.setShader(null);
			paint.setXfermode(null);
		}
		canvas.restoreToCount(layerId);
	}

	public void setBackground(int color) {
		backgroundColor = color;
		paint.setColor(color);
		shader = null;
		postInvalidate();
		changed = true;
	}

	public void setShape(Bitmap shape) {
		// The previous bitmap reference is only dropped here; it is not recycled.
		if (shapeBitmap != null && !shapeBitmap.isRecycled()) {
			shapeBitmap = null;
		}
		shapeBitmap = shape;
		postInvalidate();
		changed = true; 
	}
	
	public void setShape(String url) {
		shapeUrl = url;
		// The bitmap returned by BitmapUtil is stored as is; if it is null, onDraw skips the shape
		// and shows only the ImageView content.
		setShape(BitmapUtil.loadScreenSizedBitmap(context, url));
	}

	public String getShapeUrl() {
		return shapeUrl;
	}
	public int getShapeColor() {
		return backgroundColor;
	}

	@Override
	public void setAlpha(int alpha) {
		// The argument is a transparency amount, so 0 draws the layer fully opaque and 255 hides
		// it; for example, 26 stores 229. Because super is not called, the ImageView's own image
		// alpha is left unchanged.
		this.alpha = 255 - alpha;
		changed = true;
		postInvalidate();
	}

	public int getShapeAlpha() {
		return 255 - alpha;
	}

	public void setChange(boolean change) {
		// Only sets the flag; unlike the other setters it posts no redraw.
		this.changed = change;
	}

	public void toggleReverse() {
		reverse = !reverse;
		changed = true;
		postInvalidate();
	}

	public boolean isReverse() {
		return reverse;
	}
	
	public void setReverse(boolean reverse) {
		this.reverse = reverse;
		changed = true;
		postInvalidate();
	}
	
	public Bitmap getShapeBitmap() {
		return shapeBitmap;
	}
	
	public void clearShape() {
		if (shapeBitmap != null) {
			shapeBitmap = null;
		}
		// Also clears the ImageView's own image, so only an empty layer remains to draw.
		setImageBitmap(null);
	}

}
