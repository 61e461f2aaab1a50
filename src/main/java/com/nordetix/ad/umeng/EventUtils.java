package com.nordetix.ad.umeng;

import android.content.Context;

/**
 * Impressions and clicks of the own-app ads (exit dialog, home native, share native), reported to
 * the analytics SDK under one category per slot, by app id.
 */
public class EventUtils {

	private static void report(Context context, String category, String action, int appId) {
		com.umeng.analytics.MobclickAgent.onEvent(context, category, action + "_" + appId);
	}

	public static class CExit {
		public static void imp(Context context, int appId) {
			report(context, "CExit", "imp", appId);
		}

		public static void click(Context context, int appId) {
			report(context, "CExit", "click", appId);
		}
	}

	public static class CNative {
		public static void imp(Context context, int appId) {
			report(context, "CNative", "imp", appId);
		}

		public static void click(Context context, int appId) {
			report(context, "CNative", "click", appId);
		}
	}

	public static class CShare {
		public static void imp(Context context, int appId) {
			report(context, "CShare", "imp", appId);
		}

		public static void click(Context context, int appId) {
			report(context, "CShare", "click", appId);
		}
	}
}
