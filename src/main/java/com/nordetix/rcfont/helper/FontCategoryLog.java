/*
 * Records font-category analytics events through MobclickAgent under the "FontCategory" event id.
 * Each event label is built from the category text and, for previews, the 1-based position.
 */
package com.nordetix.rcfont.helper;

import android.content.Context;


/**
 * Font分类页的统计
 * */
public class FontCategoryLog {

	private static void logEvent(Context context, String onEvent) {
		// Every method here funnels through this call, so all labels share the same event id.
		com.umeng.analytics.MobclickAgent.onEvent(context, "FontCategory", onEvent);
	}

	//点击Font分类
	public static void logCategory(Context context, String text) {
		logEvent(context, "C_" + text);
	}

	//点击了第几个挂图
	public static void logPreview(Context context, String text, int number) {
		// For text "Love" and number 3 the label is "C_Love_preview3"; the download, enter and
		// resolution events add a suffix to that same label.
		logEvent(context, "C_" + text + "_preview" + number);
	}

	//点击下载第几个挂图
	public static void logPreviewDownload(Context context, String text, int number) {
		logEvent(context, "C_" + text + "_preview" + number + "_download");
	}

	//点击进入第几个挂图
	public static void logPreviewEnter(Context context, String text, int number) {
		logEvent(context, "C_" + text + "_preview" + number + "_enter");
	}

	//第几个挂图的resolution事件
	public static void logPreviewResolution(Context context, String text, int number) {
		logEvent(context, "C_" + text + "_preview" + number + "_resolution");
	}
}
