/*
 * Records clicks on the edit screen as analytics events under the "FontEdit" id. Each public
 * method sends one fixed label.
 */
package com.nordetix.rcfont.helper;

import android.content.Context;


/**
 * 编辑页
 * */
public class FontEditLog {

	private static void logEvent(Context context, String onEvent) {
		// Labels are literal strings; changing one splits it from events already recorded under
		// the old label.
		com.umeng.analytics.MobclickAgent.onEvent(context, "FontEdit", onEvent);
	}

	//点击编辑页面的camera按钮
	public static void logCamera(Context context) {
		logEvent(context, "C_camera");
	}

	//点击编辑页面的gallery按钮
	public static void logGallery(Context context) {
		// The label is sent exactly as written here.
		logEvent(context, "C_gallary");
	}

	//点击编辑页面的font按钮
	public static void logFontButton(Context context) {
		logEvent(context, "C_font_button");
	}

	//点击编辑页面的download按钮
	public static void logDownload(Context context) {
		logEvent(context, "C_download");
	}

	//点击编辑页面的add font按钮
	public static void logAddFont(Context context) {
		logEvent(context, "C_add_font");
	}

	//点击编辑页面的edit按钮
	public static void logEdit(Context context) {
		logEvent(context, "C_edit");
	}

	//点击编辑页面的“切换Font”
	public static void logChangeFont(Context context) {
		logEvent(context, "C_change_font");
	}

	//点击编辑页面的“切换color”
	public static void logColor(Context context) {
		logEvent(context, "C_color");
	}

	//点击编辑页面的“切换alignment”
	public static void logAlignment(Context context) {
		logEvent(context, "C_alignment");
	}
}
