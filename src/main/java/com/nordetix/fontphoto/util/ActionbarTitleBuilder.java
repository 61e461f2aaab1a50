/*
 * Builds action bar titles as SpannableStrings styled with TypefaceColorSpannable, which pairs a
 * text color with the typeface from getRalewayTypeface. The operation-page title gets a separate
 * color for each of its first two space-separated words, while the buildCommonTitle overloads
 * color the whole string. Every method casts the application context to FontApplication, so it
 * requires that Application subclass.
 */
package com.nordetix.fontphoto.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;

import com.nordetix.fontphoto.FontApplication;
import com.nordetix.fontphoto.R;

/**
 * 该class用于生成ActionBar的标题。
 * 
 */
public class ActionbarTitleBuilder {
	/**
	 * 生成图片编辑页面的ActionBar标题
	 */
	public static CharSequence buildOperationPageTitle(Context context) {
		String title = context
				.getString(com.nordetix.fontphoto.R.string.page_operation_title);
		// The title must contain at least two space-separated words; with only one, titleSplit[1]
		// throws ArrayIndexOutOfBoundsException.
		String[] titleSplit = title.split(" ");
		SpannableString spanString = new SpannableString(title);
		TypefaceColorSpannable span = new TypefaceColorSpannable(context
				.getResources().getColor(
						R.color.actionbar_operation_title_color_first));
		span.setTypeface(((FontApplication) context.getApplicationContext())
				.getRalewayTypeface());
		// The first span covers the first word plus the following space: for "Edit Photo" the end
		// is 4 + 1 = 5, covering "Edit ".
		spanString.setSpan(span, 0, titleSplit[0].length() + 1,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		span = new TypefaceColorSpannable(context.getResources().getColor(
				R.color.actionbar_operation_title_color_second));
		span.setTypeface(((FontApplication) context.getApplicationContext())
				.getRalewayTypeface());
		// The second span runs from 5 to 4 + 5 + 1 = 10 for "Edit Photo", covering "Photo"; any
		// text after a second space stays unstyled.
		spanString.setSpan(span, titleSplit[0].length() + 1,
				titleSplit[0].length() + titleSplit[1].length() + 1,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		return spanString;
	}

	/*
	 * 根据ID从资源文件在获取ActionBar标题。
	 */
	public static CharSequence buildCommonTitle(Context context, int resId) {

		String title = context.getString(resId);
		SpannableString spanString = new SpannableString(title);
		Typeface typeface = ((FontApplication) context.getApplicationContext())
				.getRalewayTypeface();
		TypefaceColorSpannable span = new TypefaceColorSpannable(context
				.getResources().getColor(android.R.color.white));
		span.setTypeface(typeface);
		spanString.setSpan(span, 0, title.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		return spanString;
	}

	/*
	 * 根据给定的文字生成ActionBar标题，文字为空时返回null
	 */
	public static CharSequence buildCommonTitle(Context context, String title) {
		SpannableString spanString = null;
		// TextUtils.isEmpty treats null and "" alike, so both return null rather than an empty
		// spanned string.
		if (!android.text.TextUtils.isEmpty(title)) {
			spanString = new SpannableString(title);
			Typeface typeface = ((FontApplication) context
					.getApplicationContext()).getRalewayTypeface();
			TypefaceColorSpannable span = new TypefaceColorSpannable(context
					.getResources().getColor(android.R.color.white));
			span.setTypeface(typeface);
			spanString.setSpan(span, 0, title.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spanString;
	}

	/*
	 * 根据ID从资源文件在获取ActionBar标题，并使用指定颜色
	 */
	public static CharSequence buildCommonTitle(Context context, int resId,
			int color) {
		String title = context.getString(resId);
		SpannableString spanString = new SpannableString(title);
		Typeface typeface = ((FontApplication) context.getApplicationContext())
				.getRalewayTypeface();
		// Here color is an already resolved ARGB value, not a resource id, unlike the two-argument
		// overload, which resolves white from resources.
		TypefaceColorSpannable span = new TypefaceColorSpannable(color);
		span.setTypeface(typeface);
		spanString.setSpan(span, 0, title.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		return spanString;
	}
}
