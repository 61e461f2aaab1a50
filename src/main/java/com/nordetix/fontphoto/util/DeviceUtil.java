/*
 * Static helpers that query the device. They read screen size from the default display, check
 * external storage state and free space, test whether a package is installed, and build a
 * version/model/screen/language summary string. They also pick an output resolution from screen
 * width and look up resource IDs by reflection on a package's R class. Every failure is turned
 * into a neutral value such as false, 0 or an empty string rather than thrown.
 */
package com.nordetix.fontphoto.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.view.WindowManager;

import com.nordetix.fontphoto.bean.ResultSize;

import java.io.File;
import java.lang.reflect.Field;

/**
 * 设备相关工具类
 */
public class DeviceUtil {
	
	/**
	 * 获取屏幕的宽, 单位为pix
	 *
	 * @param context
	 * @return
	 */
	public static int getScreenWidth(Context context) {
		// Width in pixels of the default display in its current orientation, so it swaps with
		// height on rotation.
		return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getWidth();
	}

	/**
	 * 获取屏幕高度
	 * @param context
	 * @return
	 */
	public static int getScreenHeight(Context context) {
		return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getHeight();
	}
	
	/**
	 * 存储卡是否就绪
	 * @return
	 */
	public static boolean isExternalStorageMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
	
	/**
	 * 检查App是否安装
	 * @param context
	 * @param packageName
	 * @return
	 */
	public static boolean isPackageInstalled(Context context, String packageName) {
		PackageInfo packageInfo = null;
		try {
			// Flags 0 request only basic package info; a missing package throws
			// NameNotFoundException, which is mapped to false.
			packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return (packageInfo != null) ? true : false;
	}
	
	/**
	 * 生成设备信息描述字符串: versionName+model+sdk_int+resolution+language
	 * @param context
	 * @return
	 */
	public static String getAppInfoString(Context context) {
		String appInfo = "";
		PackageInfo packageInfo = null;
		try {
			// Reads this app's own package info; if that throws, the method returns the empty
			// string.
			packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			String versionName = packageInfo.versionName + "+";
			String model = Build.MODEL + "+";
			String sdk = Build.VERSION.SDK_INT + "+";
			String resolution = DeviceUtil.getScreenWidth(context) + "*" + DeviceUtil.getScreenHeight(context) + "+";
			String language = context.getResources().getConfiguration().locale.getLanguage() + "";
			
			// Produces versionName+model+SDK+WxH+language, e.g. "1.2+<model>+19+720*1280+en".
			appInfo += versionName + model + sdk + resolution + language;
		} catch (NameNotFoundException e) {
		}
		return appInfo;
	}
	
	
	/**
	 * 存储卡是否可用
	 * @return
	 */
	public static boolean isExternalStorageReady() {
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * 获取可用存储空间容量
	 * @return
	 */
	public static long getAvailableStorageSize() {
		// Returns 0 when storage is not mounted, so callers cannot tell "no space" from
		// "unavailable".
		if (!DeviceUtil.isExternalStorageReady()) return 0;
		File path = Environment.getExternalStorageDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();
		long availBlocks = stat.getAvailableBlocks();
		// Free bytes are block size times available blocks, e.g. 4096 * 250,000 = 1,024,000,000;
		// the long product avoids int overflow.
		return blockSize * availBlocks;
	}
	
	/**
	 * 根据屏幕宽度获取合适的ResultSize
	 * @param context
	 * @return
	 */
	public static ResultSize getResultSize(Context context) {
		// Screens 720 px wide or wider get 2048 for all four dimensions; narrower ones get 1080.
		if (DeviceUtil.getScreenWidth(context) >= 720) {
			return new ResultSize(2048, 2048, 2048, 2048);
		} else {
			return new ResultSize(1080, 1080, 1080, 1080);
		}
	}
	
	/**
	 * 根据包名,资源类型及名称获取资源id
	 * @param packName
	 * @param type
	 * @param name
	 * @return
	 */
	public static int getResourceId(String packName, String type, String name) {
		int resId = 0;
		try {
			// Builds the nested class name, e.g. ("com.x", "drawable", "logo") loads
			// com.x.R$drawable and reads its public static field logo.
			Class<?> c = Class.forName(packName+".R$"+type);
			Field field = c.getField(name);
			resId = field.getInt(c);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Stays 0 when the class or field is missing or unreadable.
		return resId;
	}

}
