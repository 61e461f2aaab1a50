package com.nordetix.ad.utils;

import android.content.Context;

/**
 * Request, impression and click of the exit dialog's Facebook native ad, reported to the
 * analytics SDK.
 */
public class EventUtilQuit {

	public static class QuitNative {
		private static void report(Context context, String name) {
			com.umeng.analytics.MobclickAgent.onEvent(context, "QuitNative", name);
		}

		public static void FB_request(Context context) {
			report(context, "FB_request");
		}

		public static void FB_impression(Context context) {
			report(context, "FB_impression");
		}

		public static void FB_click(Context context) {
			report(context, "FB_click");
		}
	}
}
