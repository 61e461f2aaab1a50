package com.nordetix.ad.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * Utility class for system
 * 
 * 
 */
public class SystemUtil {

	/**
	 * Get is the device is a tablet
	 * 
	 * @param context The Context
	 * @return True , the device is a tablet
	 */
	public static boolean isTabletDevice(Context context) {
		Display disp = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		// DEPRECATE
		float dWidth = disp.getWidth(); // 屏幕宽度（像素）
		float dHeight = disp.getHeight(); // 屏幕高度（像素）

		DisplayMetrics dm = new DisplayMetrics();
		disp.getMetrics(dm);

		// Physical size in inches: 1080 px at 480 dpi is 2.25 in, 1920 px is 4 in, a diagonal of
		// about 4.59 in.
		double x = Math.pow(dm.widthPixels / dm.xdpi, 2);

		double y = Math.pow(dm.heightPixels / dm.ydpi, 2);

		double screenInches = Math.sqrt(x + y);// 屏幕尺寸

		// A 6.0-inch diagonal or more counts as a tablet.
		if (screenInches >= 6.0) {
			return true;
		}
		return false;
	}


}
