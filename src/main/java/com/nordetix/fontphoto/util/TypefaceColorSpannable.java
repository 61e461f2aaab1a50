/*
 * A foreground color span that can also set a typeface. At draw time it applies the typeface, when
 * one is set, before the parent applies the color. With no typeface, the paint keeps its current
 * one.
 */
package com.nordetix.fontphoto.util;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

/**
 * 自定义ForegroundColorSpan
 * 添加字体属性
 * @see ForegroundColorSpan
 *
 */
public class TypefaceColorSpannable extends ForegroundColorSpan {

	private Typeface typeface;
	
	public TypefaceColorSpannable(int color) {
		super(color);
	}

	@Override
	public void updateDrawState(TextPaint textPaint) {
		if (typeface != null) {
			textPaint.setTypeface(typeface);
		}
		// Called after the typeface change so the color is applied on top of it.
		super.updateDrawState(textPaint);
	}
	
	public void setTypeface(Typeface typeface) {
		this.typeface = typeface;
	}

}
