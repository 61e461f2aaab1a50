/*
 * Records when the Facebook app was last found missing, and treats it as missing for the seven
 * days after that record.
 */
package com.nordetix.ad.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.nordetix.ad.utils.LogUtil;

public class AdConfigPreference {

	/**
	 * 更新最后一次没有安装FB的时间
	 */
	public static void updateLastNoFacebookTime(Context context) {
		getPreference(context).edit().putLong("ke_last_no_facebook_time", System.currentTimeMillis()).commit();
		// Also reports an analytics event for each recorded miss.
		com.umeng.analytics.MobclickAgent.onEvent(context, "Fb_Ad_fail");
	}

	/**
	 * 判断最后一次没有安装FB的时间是否在当前时间的一周内
	 */
	public static boolean isNoFacebook(Context context) {
		SharedPreferences preferences = getPreference(context);
		long lastTime = preferences.getLong("ke_last_no_facebook_time", 0);
		// 7*24*60*60*1000 = 604,800,000 ms. With nothing stored, lastTime is 0, so the difference
		// is huge and the result is false.
		boolean isNo = System.currentTimeMillis() - lastTime < 7 * 24 * 60 * 60 * 1000L;
		LogUtil.i("装过facebook没:" + (isNo ? "没" : "有"));
		return isNo;
	}
	
	private static SharedPreferences getPreference(Context context) {
		return context.getSharedPreferences("RC_AD", Context.MODE_PRIVATE);
	}
}
