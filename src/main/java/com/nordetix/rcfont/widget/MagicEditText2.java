/*
 * EditText that draws its text in several passes to add outer shadows, a bitmap fill, a stroke and
 * inner shadows. Style comes from XML attributes read in initAttributes or from the setters.
 * onDraw applies it by changing the shadow layer, paint and text color between calls to the
 * superclass onDraw, and restores each change afterwards. While drawing, the view is frozen:
 * padding getters return a snapshot and layout and invalidation requests are dropped, so those
 * temporary changes neither move the text nor schedule another draw.
 */
package com.nordetix.rcfont.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.widget.EditText;

import com.nordetix.rcfont.R;

import java.util.ArrayList;
import java.util.WeakHashMap;

public class MagicEditText2 extends EditText {
	private boolean frozen = false;
	/**
	 * Compound paddings captured by freezeLayout and returned by the padding getters while frozen,
	 * in the order left, right, top, bottom.
	 */
	private int[] savedPadding;

	private Bitmap buffer;

	private Canvas bufferCanvas;

	/**
	 * Buffer canvas and bitmap for each view size, keyed as "WxH". The keys are fresh strings held
	 * only by this map, so any garbage collection can drop an entry, and prepareBuffer then
	 * allocates again.
	 */
	private WeakHashMap<String, Pair<Canvas, Bitmap>> canvasCache;

	/**
	 * Field initializers run after the EditText constructor, so resources are available here.
	 */
	private String typefaceName = getResources().getString(R.string.font_default_name);

	private String typefacePath;

	private boolean strokeEnabled = false;

	/**
	 * When this is a BitmapDrawable, onDraw fills the text with it through the offscreen buffer.
	 */
	private Drawable foregroundDrawable;

	private ArrayList<ShadowParams> outerShadows;

	private ArrayList<ShadowParams> innerShadows;

	private float strokeWidth;

	/**
	 * Null means no stroke; a stroke is only drawn when strokeEnabled is also true.
	 */
	private Integer strokeColor;

	private Join strokeJoin;

	private float strokeMiter;

	/**
	 * Last int passed to setTextColor. onDraw's temporary color changes end with the original
	 * color, so after each draw this equals the color that was current when the draw began.
	 */
	private int textColor;
	
	public MagicEditText2(Context context) {
        super(context);
        initAttributes(null);
    }

    public MagicEditText2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public MagicEditText2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Every call replaces both shadow lists but keeps the buffer cache. Without attrs nothing else
	 * is set, so strokeColor stays null and no stroke is drawn.
	 */
	public void initAttributes(AttributeSet attrs) {
		outerShadows = new ArrayList<ShadowParams>();
		innerShadows = new ArrayList<ShadowParams>();
		if (this.canvasCache == null) {
			canvasCache = new WeakHashMap<String, Pair<Canvas, Bitmap>>();
		}
		if (attrs == null) {
			return;
		}
		TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.MagicTextView2);

		String typefaceName = ta.getString(R.styleable.MagicTextView2_typeface2);
		if (typefaceName != null) {
			// Loads fonts/<name>.ttf from assets; a missing file makes createFromAsset throw.
			setTypeface(Typeface.createFromAsset(getContext().getAssets(), String.format("fonts/%s.ttf", typefaceName)));
			this.typefaceName = typefaceName;
		}

		if (ta.hasValue(R.styleable.MagicTextView2_foreground2)) {
			Drawable d = ta.getDrawable(R.styleable.MagicTextView2_foreground2);
			// A color value yields a ColorDrawable, which is applied as the text color instead.
			if (d != null && !(d instanceof ColorDrawable))
				setForegroundDrawable(d);
			else
				setTextColor(ta.getColor(R.styleable.MagicTextView2_foreground2, 0xFF000000));
		}
		// Each shadow is added only when its color attribute is present; radius and offsets
		// default to 0.
		if (ta.hasValue(R.styleable.MagicTextView2_innerShadowColor2)) {
			addInnerShadow(ta.getFloat(R.styleable.MagicTextView2_innerShadowRadius2, 0), ta.getFloat(R.styleable.MagicTextView2_innerShadowDx2, 0), ta.getFloat(R.styleable.MagicTextView2_innerShadowDy2, 0), ta
					.getColor(R.styleable.MagicTextView2_innerShadowColor2, 0xFF000000));
		}
		if (ta.hasValue(R.styleable.MagicTextView2_outerShadowColor2)) {
			addOuterShadow(ta.getFloat(R.styleable.MagicTextView2_outerShadowRadius2, 0), ta.getFloat(R.styleable.MagicTextView2_outerShadowDx2, 0), ta.getFloat(R.styleable.MagicTextView2_outerShadowDy2, 0), ta
					.getColor(R.styleable.MagicTextView2_outerShadowColor2, 0xFF000000));
		}
		// We enable stroke flag by default
		this.strokeEnabled = true;
		float strokeWidth = ta.getFloat(R.styleable.MagicTextView2_strokeWidth2, 0);
		int strokeColor = ta.getColor(R.styleable.MagicTextView2_strokeColor2, 0xFF000000);
		float strokeMiter = ta.getFloat(R.styleable.MagicTextView2_strokeMiter2, 10);
		int join = ta.getInt(R.styleable.MagicTextView2_strokeJoinStyle2, 0);

		Join strokeJoin = null;
		// 0, 1 and 2 map to MITER, BEVEL and ROUND; any other value leaves the join null.
		switch (join) {
		case 0:
			strokeJoin = Join.MITER;
			break;
		case 1:
			strokeJoin = Join.BEVEL;
			break;
		case 2:
			strokeJoin = Join.ROUND;
			break;
		}

		setStroke(strokeWidth, strokeColor, strokeJoin, strokeMiter);
	}

	/**
	 * Sets a Drawable as the foreground
	 *
	 * @param d
	 */
	public void setForegroundDrawable(Drawable d) {
		this.foregroundDrawable = d;
	}

	@Override
	public Drawable getForeground() {
		// Without a foreground drawable, this reports the current text color as a ColorDrawable.
		return this.foregroundDrawable != null ? foregroundDrawable : new ColorDrawable(getCurrentTextColor());
	}

	/**
	 * Set the text color
	 * 
	 * @param textColor
	 */
	@Override
	public void setTextColor(int textColor) {
		super.setTextColor(textColor);
		this.textColor = textColor;
	}

	/**
	 * Get the text color last passed to setTextColor().
	 * 
	 * @return Text color
	 */
	public int getTextColor() {
		return this.textColor;
	}

	public int getTextColorAlpha() {
		return Color.alpha(getCurrentTextColor());
	}

	/**
	 * Set the stroke color
	 * 
	 * @param strokeColor
	 */
	public void setStrokeColor(int strokeColor) {
		// Keeps the current width but resets the join to MITER and the miter limit to 10.
		setStroke(this.strokeWidth, strokeColor, Join.MITER, 10);
		this.invalidate();
	}

	/**
	 * Set stroke properties
	 * 
	 * @param strokeWidth
	 * @param strokeColor
	 * @param strokeJoin
	 * @param strokeMiter
	 */
	public void setStroke(float strokeWidth, int strokeColor, Join strokeJoin, float strokeMiter) {
		this.strokeWidth = strokeWidth;
		this.strokeColor = strokeColor;
		this.strokeJoin = strokeJoin;
		this.strokeMiter = strokeMiter;
	}

	@Override
	public Parcelable onSaveInstanceState() {
		// Only color, width and the enabled flag are saved; join and miter keep whatever the
		// restored instance already has.
		Parcelable superState = super.onSaveInstanceState();

		MySavedState savedState = new MySavedState(superState);
		savedState.strokeColor = this.strokeColor;
		savedState.strokeWidth = this.strokeWidth;
		savedState.strokeEnabled = this.strokeEnabled;

		return savedState;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// Check whether we saved our own custom state or some other state
		if (!(state instanceof MySavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}

		MySavedState savedState = (MySavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());

		this.strokeEnabled = savedState.strokeEnabled;
		this.strokeWidth = savedState.strokeWidth;
		this.strokeColor = savedState.strokeColor;
	}

	/**
	 * @return the alpha component of {@link #strokeColor}'s color.
	 */
	public int getStrokeColorAlpha() {
		return Color.alpha(getStrokeColor());
	}

	/**
	 * @return the stroke color, 0 while none is set.
	 */
	public int getStrokeColor() {
		return strokeColor != null ? strokeColor : 0;
	}

	/**
	 * Add an inner shadow for the text. Can be used in conjunction with
	 * (multiple) outer shadows.
	 * 
	 * @param r
	 * @param dx
	 * @param dy
	 * @param color
	 * 
	 * @see {@link #addOuterShadow(float, float, float, int)}
	 */
	public void addInnerShadow(float r, float dx, float dy, int color) {
		// BlurMaskFilter needs a radius above 0, so 0 becomes a tiny positive value.
		if (r == 0) {
			r = 0.0001f;
		}
		innerShadows.add(new ShadowParams(r, dx, dy, color));
	}

	/**
	 * Add a shadowLayer for the text. Can be used in conjunction with (multiple
	 * inner) multiple outer shadows.
	 * 
	 * @param r
	 * @param dx
	 * @param dy
	 * @param color
	 * 
	 * @see {@link #addInnerShadow(float, float, float, int)}
	 */
	public void addOuterShadow(float r, float dx, float dy, int color) {
		// setShadowLayer with radius 0 removes the shadow layer, so 0 becomes a tiny positive
		// value that still gives a sharp shadow.
		if (r == 0) {
			r = 0.0001f;
		}
		outerShadows.add(new ShadowParams(r, dx, dy, color));
	}

	/**
	 * Draws the outer shadows, the foreground drawable, the stroke and the
	 * inner shadows, then the text itself. Layout and invalidation are frozen
	 * while drawing.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		Log.e("magic", "ondraw");
		// This first pass runs before freezeLayout; the text is drawn again as the last step so it
		// sits on top of every effect.
		super.onDraw(canvas);
		// Freezing comes before the temporary changes below, because setTextColor, setShadowLayer
		// and setCompoundDrawables request layout or a redraw.
		freezeLayout();
		Drawable[] drawables = null;
		Drawable background = getBackground();
		drawables = getCompoundDrawables();
		int restoreTextColor = getCurrentTextColor();
		ColorStateList restoreTextColors = getTextColors();
		// Compound drawables are removed so the effect passes draw text only, while the frozen
		// padding getters keep the text where it was with them.
		setCompoundDrawables(null, null, null, null);

		// Each outer shadow is one full text pass with that shadow layer, so the shadows stack in
		// list order.
		for (ShadowParams sp : outerShadows) {
			setShadowLayer(sp.radius, sp.dx, sp.dy, sp.color);
			super.onDraw(canvas);
		}
		setShadowLayer(0, 0, 0, 0);
		setTextColor(restoreTextColor);
		// The text is drawn into the buffer, then the drawable is painted with SRC_ATOP so it only
		// covers pixels the text has already set. The result is copied to the canvas and the
		// buffer is cleared for reuse.
		if (foregroundDrawable != null && foregroundDrawable instanceof BitmapDrawable) {
			prepareBuffer();

			super.onDraw(bufferCanvas);

			Paint paint = ((BitmapDrawable) foregroundDrawable).getPaint();

			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
			foregroundDrawable.setBounds(canvas.getClipBounds());
			foregroundDrawable.draw(bufferCanvas);
			canvas.drawBitmap(buffer, 0, 0, null);

			bufferCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
		}
		// Draws outlines in strokeColor with the stored join, miter and width, then returns the
		// paint to FILL and the original color.
		if (strokeColor != null && strokeEnabled) {
			TextPaint paint = getPaint();
			paint.setStyle(Style.STROKE);
			paint.setStrokeJoin(strokeJoin);
			paint.setStrokeMiter(strokeMiter);

			setTextColor(strokeColor);

			paint.setStrokeWidth(strokeWidth);
			super.onDraw(canvas);

			paint.setStyle(Style.FILL);
			setTextColor(restoreTextColor);
		}
		// For each inner shadow the text is drawn in the shadow color. The same text, blurred,
		// shifted by dx and dy and in opaque black, is then drawn with DST_OUT to cut it away.
		// What remains is a blurred rim on the side opposite the offset, which is copied to the
		// canvas. Example: dy = 2 cuts away the lower part and leaves color along the top edges.
		if (innerShadows.size() > 0) {
			prepareBuffer();
			TextPaint paint = getPaint();
			for (ShadowParams sp : innerShadows) {
				setTextColor(sp.color);
				super.onDraw(bufferCanvas);

				setTextColor(0xFF000000);
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
				paint.setMaskFilter(new BlurMaskFilter(sp.radius, BlurMaskFilter.Blur.NORMAL));
				bufferCanvas.save();
				bufferCanvas.translate(sp.dx, sp.dy);

				super.onDraw(bufferCanvas);

				bufferCanvas.restore();
				canvas.drawBitmap(buffer, 0, 0, null);
				bufferCanvas.drawColor(0, PorterDuff.Mode.CLEAR);

				paint.setXfermode(null);
				paint.setMaskFilter(null);
				setTextColor(restoreTextColor);
				setShadowLayer(0, 0, 0, 0);
			}
		}
		if (drawables != null) {
			// Puts the compound drawables back, sized to their intrinsic bounds.
			this.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);

		}
		setBackgroundDrawable(background);
		// Restores the full ColorStateList, so state-dependent colors apply again after the int
		// color changes above.
		setTextColor(restoreTextColors);
		super.onDraw(canvas);
		unfreezeLayout();
	}

	/**
	 * Example: a 300 x 80 view uses the key "300x80". Another draw at that size reuses the cached
	 * pair, while a new size allocates an ARGB_8888 bitmap. Width and height must be nonzero,
	 * since createBitmap rejects 0.
	 */
	private void prepareBuffer() {
		String key = String.format("%dx%d", getWidth(), getHeight());
		Pair<Canvas, Bitmap> pair = canvasCache.get(key);
		if (pair != null) {
			bufferCanvas = pair.first;
			buffer = pair.second;
			return;
		}

		bufferCanvas = new Canvas();
		buffer = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		bufferCanvas.setBitmap(buffer);
		canvasCache.put(key, new Pair<Canvas, Bitmap>(bufferCanvas, buffer));
	}

	public void freezeLayout() {
		// Padding is captured before frozen is set, because the getters would otherwise return
		// savedPadding, which is null on the first call.
		savedPadding = new int[] { getCompoundPaddingLeft(), getCompoundPaddingRight(), getCompoundPaddingTop(), getCompoundPaddingBottom() };

		frozen = true;
	}

	public void unfreezeLayout() {
		frozen = false;
	}

	/**
	 * This and the invalidate overrides drop requests while frozen; onDraw's own style changes
	 * would otherwise request another layout or draw.
	 */
	@Override
	public void requestLayout() {
		if (!frozen) {
			super.requestLayout();
		}
	}

	@Override
	public void postInvalidate() {
		if (!frozen) {
			super.postInvalidate();
		}
	}

	@Override
	public void postInvalidate(int left, int top, int right, int bottom) {
		if (!frozen) {
			super.postInvalidate(left, top, right, bottom);
		}
	}

	@Override
	public void invalidate() {
		if (!frozen) {
			super.invalidate();
		}
	}

	@Override
	public void invalidate(Rect rect) {
		if (!frozen) {
			super.invalidate(rect);
		}
	}

	@Override
	public void invalidate(int l, int t, int r, int b) {
		if (!frozen) {
			super.invalidate(l, t, r, b);
		}
	}

	/**
	 * While frozen, returns the padding captured by freezeLayout, so removing the compound
	 * drawables in onDraw does not shift the text.
	 */
	@Override
	public int getCompoundPaddingLeft() {
		return !frozen ? super.getCompoundPaddingLeft() : savedPadding[0];
	}

	@Override
	public int getCompoundPaddingRight() {
		return !frozen ? super.getCompoundPaddingRight() : savedPadding[1];
	}

	@Override
	public int getCompoundPaddingTop() {
		return !frozen ? super.getCompoundPaddingTop() : savedPadding[2];
	}

	@Override
	public int getCompoundPaddingBottom() {
		return !frozen ? super.getCompoundPaddingBottom() : savedPadding[3];
	}

	public String getTypefaceName() {
		return typefaceName;
	}

	public String getTypefacePath() {
		return typefacePath;
	}

	/**
	 * Saved state that keeps the stroke info of {@link MagicEditText2}.
	 * 
	 */
	static class MySavedState extends BaseSavedState {
		public static final Parcelable.Creator<MySavedState> CREATOR = new EditTextStateCreator();
		Integer strokeColor;
		float strokeWidth;
		boolean strokeEnabled;

		/**
		 * Constructor called when creating the state of a view.
		 *
		 * @param superState
		 *            The state of the superclass of this view
		 */
		public MySavedState(Parcelable superState) {
			super(superState);
		}

		/**
		 * Constructor used when reading from a parcel to create a new object
		 * instance based on parcelled data
		 *
		 * @param source
		 *            Parcel to read this object from
		 */
		public MySavedState(Parcel source) {
			// Reads in the same order writeToParcel writes: enabled flag, color, width. A null
			// color is written as 0 and comes back as 0, not null.
			super(source);

			this.strokeEnabled = source.readInt() == 1;
			this.strokeColor = source.readInt();
			this.strokeWidth = source.readFloat();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);

			out.writeInt(this.strokeEnabled ? 1 : 0);
			if (this.strokeColor != null) {
				out.writeInt(this.strokeColor);
			} else {
				out.writeInt(0);
			}
			out.writeFloat(this.strokeWidth);
		}
	}

	/**
	 * One shadow pass: blur radius, offset and colour.
	 */
	static class ShadowParams {
		float radius;
		float dx;
		float dy;
		int color;

		ShadowParams(float radius, float dx, float dy, int color) {
			this.radius = radius;
			this.dx = dx;
			this.dy = dy;
			this.color = color;
		}
	}
}
