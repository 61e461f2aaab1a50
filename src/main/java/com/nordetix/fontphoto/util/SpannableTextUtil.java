/*
 * Builds display text from a string resource. A single TypefaceColorSpannable covers the whole
 * string and applies both white color and the application's Raleway typeface.
 */
package com.nordetix.fontphoto.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;

import com.nordetix.fontphoto.FontApplication;

public class SpannableTextUtil {
	
	
	/**
	 * 生成带字体样式的白色文字
	 * @param context
	 * @param stringID STRING resource ID
	 * @return CharSequence
	 */
	public static CharSequence getColoredTypefaceText(Context context, int stringID) {
		String mText = context.getString(stringID);
		SpannableString sp = new SpannableString(mText);
		
		// The application context must be a FontApplication, otherwise this cast throws
		// ClassCastException.
		Typeface typeface = ((FontApplication)(context.getApplicationContext())).getRalewayTypeface();
		TypefaceColorSpannable changeStyleSpan_support = new TypefaceColorSpannable(context.getResources().getColor(android.R.color.white));
		changeStyleSpan_support.setTypeface(typeface);
		// Exclusive at both ends, so text later inserted at the start or end is not styled.
		sp.setSpan(changeStyleSpan_support, 0, mText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return sp;
	}

}
