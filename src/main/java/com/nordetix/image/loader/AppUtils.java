/*
 * Static helpers for reading this app's manifest meta-data and any package's version, launching an
 * installed app or else opening its store page or a URL, building themed dialogs, and reading
 * device, network, time and locale details. openOrInstall, openOrDownload and openLinkOrLaunch
 * each branch on isAppInstalled before calling launchApp or one of the open methods. Several
 * lookups catch their failure and return a default such as null, 0, an empty string or false
 * instead of throwing.
 */
package com.nordetix.image.loader;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.nordetix.apps.R;

import java.lang.reflect.Field;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class AppUtils {

	private static final List<String> knownPackages;

	static {
		knownPackages = new ArrayList<String>();

		knownPackages.add("com.androidloard.optimizemaster");
		knownPackages.add("com.powerapps.camera");
		knownPackages.add("com.nordetix.phototalk");
		knownPackages.add("com.androidlord.optimizationbox");
		knownPackages.add("com.androidlord.batterysave.international");
		knownPackages.add("com.androidlord.cacheclear");
		knownPackages.add("com.androidlord.applock.international");
		knownPackages.add("com.androidlord.barcodescanner");
		knownPackages.add("com.nordetix.watermark");
		knownPackages.add("com.nordetix.nocrop");
		knownPackages.add("com.nordetix.instamark");
	}

	/**
	 * Reads the int meta-data entry rcad_id from this app's own manifest; a failed package lookup
	 * is thrown to the caller, and an absent key yields 0 from Bundle.getInt.
	 */
	public static int getRcadId(Context context) throws PackageManager.NameNotFoundException {
		return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getInt("rcad_id");
	}

	/**
	 * 用于获得配置在application标签里的属性值
	 * 
	 * @param name
	 *            为该属性值的记录的name
	 * @return 未找到时返回null
	 */
	public static String getMetaDataString(Context ctx, String name) {
		// The lookup exception is logged and swallowed, so callers only ever see null for a
		// failure.
		String appId = null;
		try {
			Bundle bundle = getAppMetaData(ctx, ctx.getPackageName());
			appId = bundle.getString(name);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return appId;
	}

	private static Bundle getAppMetaData(Context context, String packageName) throws PackageManager.NameNotFoundException {
		ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
		return info.metaData;
	}

	/**
	 * 可以获取wifi的mac地址
	 * 
	 * @return 无连接信息时返回null
	 */
	public static String getWifiMac(Context context) {
		WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = manager.getConnectionInfo();
		return info == null ? null : info.getMacAddress();
	}

	/**
	 * 获得程序的版本号
	 * 
	 * @return 默认会返回0
	 * 
	 */
	public static int getVersionCode(Context context, String pakageName) {
		int versionCode = 0;
		PackageManager pm = context.getPackageManager();

		try {
			PackageInfo pi = pm.getPackageInfo(pakageName, 0);
			versionCode = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	public static String getVersionName(Context context, String pakageName) {
		// Returns an empty string when the package is not found; a found package's versionName is
		// passed through as is.
		String versionName = "";
		PackageManager pm = context.getPackageManager();

		try {
			PackageInfo pi = pm.getPackageInfo(pakageName, 0);
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	public static void openMarketWithReferrer(Context context, String pkgName, String referrer) {
		StringBuilder builder = new StringBuilder();
		builder.append("market://details?id=").append(pkgName);
		if (!TextUtils.isEmpty(referrer)) {
			builder.append("&").append(referrer);
		}
		Uri appUri = Uri.parse(builder.toString());
		try {
			Intent marketIntent = new Intent(Intent.ACTION_VIEW, appUri);
			context.startActivity(marketIntent);
		} catch (Exception e) {
			// Any failure to start the market intent switches to the same query on the web store
			// page; this second start is not guarded, so its exception reaches the caller.
			e.printStackTrace();
			// 没有market 应用
			Uri appUri2 = Uri.parse("http://play.google.com/store/apps/details?id=" + pkgName + (TextUtils.isEmpty(referrer) ? "" : "&" + referrer));
			Intent marketIntent = new Intent(Intent.ACTION_VIEW, appUri2);
			context.startActivity(marketIntent);
		}
	}

	public static void openMarket(Context context, String pkgName) {
		// Same flow as openMarketWithReferrer, without any referrer query.
		StringBuilder builder = new StringBuilder();
		builder.append("market://details?id=").append(pkgName);
		Uri appUri = Uri.parse(builder.toString());
		try {
			Intent marketIntent = new Intent(Intent.ACTION_VIEW, appUri);
			context.startActivity(marketIntent);
		} catch (Exception e) {
			e.printStackTrace();
			// 没有market 应用
			Uri appUri2 = Uri.parse("http://play.google.com/store/apps/details?id=" + pkgName);
			Intent marketIntent = new Intent(Intent.ACTION_VIEW, appUri2);
			context.startActivity(marketIntent);
		}
	}

	public static void openOrInstall(Context context, String pkgName, String referrer) {
		if (isAppInstalled(context, pkgName)) {
			launchApp(context, pkgName);
		} else {
			openMarketWithReferrer(context, pkgName, referrer);
		}
	}

	public static void openOrDownload(Context context, String pkgName) {

		if (isAppInstalled(context, pkgName)) {
			launchApp(context, pkgName);
		} else {
			openMarket(context, pkgName);
		}
	}

	public static void launchApp(Context context, String packageName) {
		context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		// True only when both package lookups succeed; an empty or null name, or any exception
		// from either lookup, leaves it false.
		boolean installed = false;
		if (!TextUtils.isEmpty(packageName)) {
			try {
				PackageManager pm = context.getPackageManager();
				pm.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
				pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
				installed = true;
			} catch (Exception exception) {
			}
		}

		return installed;
	}

	@SuppressLint("NewApi")
	public static AlertDialog.Builder createDialogBuilder(Context context) {
		// The two-argument Builder constructor that takes a theme exists only from API 11, so SDK
		// 10 and below get the plain builder, and the lint suppression covers that branch.
		final int sdkVersion = Build.VERSION.SDK_INT;
		if (sdkVersion > 10) {
			return new AlertDialog.Builder(context, R.style.Theme_Dialog_Update);
		} else {
			return new AlertDialog.Builder(context);
		}
	}

	public static Dialog createCustomDialog(Context context) {
		return new Dialog(context, R.style.Theme_Dialog_Custom);
	}

	/**
	 * Integer division of epoch milliseconds by 86,400,000 gives a UTC day number, so times match
	 * only within one UTC day; e.g. 86,399,999 and 86,400,000 are one millisecond apart but fall
	 * on days 0 and 1.
	 */
	public static boolean isSameDay(long time1, long time2) {
		final long timeDiff = time1 / (1000 * 60 * 60 * 24);

		long tumpTime = time2 / (1000 * 60 * 60 * 24);
		return timeDiff == tumpTime;
	}

	/**
	 * Unlike getVersionCode, this reads the calling app and lets NameNotFoundException propagate.
	 */
	public static int getAppVersionCode(Context context) throws PackageManager.NameNotFoundException {
		PackageInfo info = null;
		info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		return info.versionCode;
	}

	public static String getWifiMacAddress(Context context) {
		WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = manager.getConnectionInfo();
		return info == null ? null : info.getMacAddress();
	}

	public static String getScreenResolution(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		// Joins the pixel width and height with '*', as in 1080*1920.
		return dm.widthPixels + "*" + dm.heightPixels;
	}

	public static int getTimeZoneOffsetHours(Context context) {
		int offsetHours = 0;
		// Uses a calendar for the configured locale and falls back to the default zone if it has
		// none.
		final Calendar cal = Calendar.getInstance(context.getResources().getConfiguration().locale);
		TimeZone tz = cal.getTimeZone();
		if (tz == null) {
			tz = TimeZone.getDefault();
		}
		// The raw offset ignores daylight saving, and integer division truncates toward zero:
		// +5:30 (19,800,000 ms) gives 5, and -3:30 gives -3.
		offsetHours = tz.getRawOffset() / (3600 * 1000);
		return offsetHours;
	}

	public static String getSimSubscriberId(Context context) {
		final TelephonyManager teleManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return teleManager.getSubscriberId();
	}

	public static String getLocalIpAddress(Context context) {
		try {
			// As soon as any non-loopback IPv4 address starts with 192.168, the Wi-Fi address from
			// WifiManager is returned rather than the matched address; null when none matches or
			// enumeration throws.
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)
							&& inetAddress.getHostAddress().toString().startsWith("192.168"))
						return getWifiIpAddress(context);
				}
			}
		} catch (Exception ex) {
		}
		return null;
	}

	public static String getWifiIpAddress(Context context) {
		final WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		final WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		return (wifiInfo == null ? null : formatIpAddress(wifiInfo.getIpAddress()));
	}

	public static String formatIpAddress(int ipInt) {
		StringBuilder sb = new StringBuilder();
		// The int holds the first octet in its lowest byte, so each shift and mask takes the next
		// octet; e.g. 0x0101A8C0 gives 192.168.1.1. Masking with 0xFF also drops sign bits from
		// the arithmetic shift.
		sb.append(ipInt & 0xFF).append('.');
		sb.append((ipInt >> 8) & 0xFF).append('.');
		sb.append((ipInt >> 16) & 0xFF).append('.');
		sb.append((ipInt >> 24) & 0xFF);
		return sb.toString();
	}

	public static String getSystemLanguage() {
		// Only the default locale's language code is returned, e.g. en.
		String lang = Locale.getDefault().getLanguage();
		String locationCountry = Locale.getDefault().getCountry().toLowerCase();
		lang = new StringBuilder().append(lang).toString();
		return lang;
	}

	public static int getStatusBarHeight(Context context) {
		Class<?> c = null;
		Object obj = null;
		Field field = null;
		int x = 0, sbar = 0;
		try {
			// Finds the platform's internal status_bar_height dimension id by reflection and
			// converts it to pixels; any failure along the way is logged and 0 is returned.
			c = Class.forName("com.android.internal.R$dimen");
			obj = c.newInstance();
			field = c.getField("status_bar_height");
			x = Integer.parseInt(field.get(obj).toString());
			sbar = context.getResources().getDimensionPixelSize(x);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return sbar;
	}

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network counts as disconnected.
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		if (info != null) {
			return info.isConnected();
		}
		return false;
	}

	public static String md5(String value) {
		String md5Str = "";
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset, so for non-ASCII input the hash depends
			// on that charset.
			digest.update(value.getBytes());
			byte messageDigest[] = digest.digest();
			StringBuffer md5 = new StringBuffer("");
			for (int i = 0; i < messageDigest.length; i++) {
				// Bytes are signed, so negatives get 256 added and values below 16 get a leading
				// zero, giving two hex digits per byte and 32 in all; e.g. -1 becomes ff and 10
				// becomes 0a.
				int md5int = messageDigest[i];
				if (md5int < 0) {
					md5int += 256;
				}
				if (md5int < 16)
					md5.append("0");
				md5.append(Integer.toHexString(md5int));
			}
			md5Str = md5.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			// Null rather than empty when MD5 is unavailable.
			md5Str = null;
		}
		return md5Str;
	}

	/**
	 * 用于跳到instagram对应的某个人的主页
	 * 
	 * @param context
	 * @param username
	 */
	public static void openInstagramProfile(Context context, String username) {
		Uri uri = Uri.parse("http://instagram.com/_u/" + username);
		Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

		// Pinning the package targets the Instagram app's profile link first; if no activity
		// handles it, the web profile opens in any viewer, and a failure there is only logged.
		likeIng.setPackage("com.instagram.android");

		try {
			context.startActivity(likeIng);
		} catch (ActivityNotFoundException e) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("http://www.instagram.com/" + username));
			try {
				context.startActivity(intent);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}
	
	public static boolean isFirstOfFebruary(){
		Calendar calendar = Calendar.getInstance();
		// Uses the current date in the default time zone; Calendar months are zero-based, hence
		// the comparison with the FEBRUARY constant.
		return calendar.get(Calendar.DATE) == 1 && calendar.get(Calendar.MONTH) == Calendar.FEBRUARY;
	}
	
	public static void openUrl(Context context, String url){
		// Empty or null URLs are ignored, and a failed start is only logged.
		if(!TextUtils.isEmpty(url)){
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			try {
				context.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void openLinkOrLaunch(Context context, String url, String packageName){
		// The installed app wins; url is opened only when packageName is empty or not installed.
		if (isAppInstalled(context, packageName)) {
			launchApp(context, packageName);
		} else {
			openUrl(context, url);
		}
	}
}
