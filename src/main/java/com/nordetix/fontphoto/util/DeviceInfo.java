package com.nordetix.fontphoto.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.nordetix.image.loader.AppUtils;

import java.util.TimeZone;

/**
 * The device fields of the app logs (SendLogThread, SendFirstCreateLogThread): RCAppUtilsV2's
 * queries (package, OS, time zone, language) and the rest.
 */
public class DeviceInfo extends RCAppUtilsV2 {

	/** The rcad_id of the manifest, as the promotion request sends it. */
	public static int getAppId(Context context) throws PackageManager.NameNotFoundException {
		return AppUtils.getRcadId(context);
	}

	public static String getAppVersion(Context context, String packageName) {
		return AppUtils.getVersionName(context, packageName);
	}

	/**
	 * The settings' Android id: the telephony id needs READ_PHONE_STATE, which the app does not
	 * hold.
	 */
	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getMacAddress(Context context) {
		return AppUtils.getWifiMacAddress(context);
	}

	public static String getTimeZoneId(Context context) {
		return TimeZone.getDefault().getID();
	}

	public static String getBrand() {
		return getPhoneBrand();
	}

	public static String getModel() {
		return getPhoneModel();
	}

	public static String getScreenSize(Context context) {
		return AppUtils.getScreenResolution(context);
	}

	public static String getCountry(Context context) {
		return getCountry_zt(context);
	}

	public static String getCarrierName(Context context) {
		return getSimOperatorName(context);
	}

	/** The SIM operator's MCC+MNC. */
	public static String getCarrierId(Context context) {
		return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
	}
}
