/*
 * Reads the language of the current configuration's locale and the installed version code of the
 * app.
 */
package com.nordetix.fontphoto.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Locale;

public class AppInfoUtils {
	
	/**
	 * 返回当前系统的语言
	 * @param context
	 */
	public static String getLanguage(Context context) {
		String lan = context.getResources().getConfiguration().locale.getLanguage();
		if (lan == null) {
			// The fallback gives a display name, such as a full language name, not the short code
			// the first branch returns.
			lan = Locale.getDefault().getDisplayLanguage();
		}
		return lan;
	}
	
	/**
	 * 版本号
	 * @param context
	 */
	public static int getVersionCode(Context context) {
		// Stays 1 if the package lookup fails.
		int versionCode = 1;
		PackageManager packageManager = context.getPackageManager();
        try {
			PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(),0);
	        versionCode = packInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}
}
