package com.nordetix.rcfont.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.nordetix.rcfont.R;
import com.nordetix.rcfont.widget.MagicEditText2.ShadowParams;

import java.util.ArrayList;

/**
 * The TextView twin of MagicEditText2, read from the same attributes: outer shadows and a stroke
 * drawn under the text. It also keeps what a text sticker's style is rebuilt from: the font's name
 * and file, the text colour, the width in dip its template gives and the size it was made with.
 */
public class MagicTextView2 extends TextView {
	private boolean frozen = false;

	private final ArrayList<ShadowParams> outerShadows = new ArrayList<ShadowParams>();

	private String typefaceName = getResources().getString(R.string.font_default_name);

	private String typefacePath;

	private float strokeWidth;

	private Integer strokeColor;

	private Join strokeJoin = Join.MITER;

	private float strokeMiter = 10;

	private int textW;

	private float fontSize;

	public MagicTextView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(attrs);
	}

	private void initAttributes(AttributeSet attrs) {
		TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.MagicTextView2);
		if (ta.hasValue(R.styleable.MagicTextView2_foreground2)) {
			setTextColor(ta.getColor(R.styleable.MagicTextView2_foreground2, 0xFF000000));
		}
		if (ta.hasValue(R.styleable.MagicTextView2_outerShadowColor2)) {
			outerShadows.add(new ShadowParams(Math.max(ta.getFloat(R.styleable.MagicTextView2_outerShadowRadius2, 0), 0.0001f),
					ta.getFloat(R.styleable.MagicTextView2_outerShadowDx2, 0), ta.getFloat(R.styleable.MagicTextView2_outerShadowDy2, 0),
					ta.getColor(R.styleable.MagicTextView2_outerShadowColor2, 0xFF000000)));
		}
		if (ta.hasValue(R.styleable.MagicTextView2_strokeColor2)) {
			strokeColor = ta.getColor(R.styleable.MagicTextView2_strokeColor2, 0xFF000000);
		}
		strokeWidth = ta.getFloat(R.styleable.MagicTextView2_strokeWidth2, 0);
		strokeMiter = ta.getFloat(R.styleable.MagicTextView2_strokeMiter2, 10);
		strokeJoin = Join.values()[ta.getInt(R.styleable.MagicTextView2_strokeJoinStyle2, 0)];
		ta.recycle();
	}

	public void setFont(Typeface typeface, String typefaceName, String typefacePath) {
		setTypeface(typeface);
		this.typefaceName = typefaceName;
		this.typefacePath = typefacePath;
	}

	public String getTypefaceName() {
		return typefaceName;
	}

	public String getTypefacePath() {
		return typefacePath;
	}

	/**
	 * The colour last passed to setTextColor.
	 */
	public int getTextColor() {
		return getCurrentTextColor();
	}

	public void setStrokeColor(int strokeColor) {
		this.strokeColor = strokeColor;
		invalidate();
	}

	public void setTextW(int textW) {
		this.textW = textW;
	}

	public int getTextW() {
		return textW;
	}

	public void setFontSize(float fontSize) {
		this.fontSize = fontSize;
	}

	public float getFontSize() {
		return fontSize;
	}

	/**
	 * Shadows first, then the stroke, then the text. Changing the paint's colour between the passes
	 * would lay out and invalidate again, so both are held off while drawing.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		frozen = true;
		int restoreTextColor = getCurrentTextColor();
		for (ShadowParams sp : outerShadows) {
			setShadowLayer(sp.radius, sp.dx, sp.dy, sp.color);
			super.onDraw(canvas);
		}
		setShadowLayer(0, 0, 0, 0);
		if (strokeColor != null && strokeWidth > 0) {
			TextPaint paint = getPaint();
			paint.setStyle(Style.STROKE);
			paint.setStrokeJoin(strokeJoin);
			paint.setStrokeMiter(strokeMiter);
			paint.setStrokeWidth(strokeWidth);
			super.setTextColor(strokeColor);
			super.onDraw(canvas);
			paint.setStyle(Style.FILL);
			super.setTextColor(restoreTextColor);
		}
		super.onDraw(canvas);
		frozen = false;
	}

	@Override
	public void requestLayout() {
		if (!frozen) {
			super.requestLayout();
		}
	}

	@Override
	public void invalidate() {
		if (!frozen) {
			super.invalidate();
		}
	}

	/**
	 * The saved state of a MagicTextView2, as its creator rebuilds it from a Parcel.
	 */
	static class MySavedState extends BaseSavedState {
		public static final Parcelable.Creator<MySavedState> CREATOR = new TextViewStateCreator();

		MySavedState(Parcel source) {
			super(source);
		}
	}
}
