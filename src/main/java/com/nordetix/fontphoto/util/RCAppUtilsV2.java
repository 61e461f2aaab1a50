/*
 * Adds static getters for device and locale details on top of RCAppUtils. Most read
 * android.os.Build, Locale or TimeZone directly, while the telephony getters go through
 * TelephonyManager and take a Context.
 */
package com.nordetix.fontphoto.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.nordetix.moreapp.util.RCAppUtils;

import java.util.Locale;
import java.util.TimeZone;

public class RCAppUtilsV2  extends RCAppUtils{

	/**
	 * 获取当前包名
	 * 
	 * @return String 包名
	 */
	public static String getPackageName(Context context){		
		// 获取packagemanager的实例
		String packageName = null;
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(),
					0);
			// The result equals context.getPackageName(); the lookup only adds a
			// NameNotFoundException path, which returns null.
			packageName = packInfo.packageName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}		
		return packageName;
	}
	
	  /** 获取手机的型号 */  
    public static String getPhoneModel() {  
        return android.os.Build.MODEL;  
    }  
    /** 获取手机的品牌 */  
    public static String getPhoneBrand() {  
        return android.os.Build.MANUFACTURER;
    }
    /** 获取手机的系统版本号 */
    public static String getOsVersion(){
         return android.os.Build.VERSION.RELEASE ;
    }
    /** 获取手机操作系统的名字 */ 
    public static String getOsName(){
    	  // Returns Build.PRODUCT, the product name of the build.
    	  return android.os.Build.PRODUCT ;
    }
    
    /** 获取手机所在地区 */ 
    public static String getCountry(){
    	 
    	// The value of getLanguage is used as the region code of a Locale with an empty language,
    	// and getDisplayCountry names that region in the default locale's language.
    	Locale loc = new Locale("", getLanguage());
        String displayCountry= loc.getDisplayCountry();
    	 
        return displayCountry;
    }
    
    /** 获取手机所在地区 */ 
    public static String getCountry_zt(Context context){
    	 
    	// Returns the configuration locale's country code, such as "US", not a display name.
    	Locale aLocale = context.getResources().getConfiguration().locale;
        String  displayCountry= aLocale.getCountry();
    	
        return displayCountry;
    }
    
    /** 获取设备ID */ 
    public static String getDeviceId(Context context){
    	 
    	TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // TelephonyManager.getDeviceId needs the READ_PHONE_STATE permission and can return null
        // on devices without telephony.
        String deviceid = tm.getDeviceId();
        
        return deviceid;
    }
    /** 获取SIM卡运营商名称 */ 
    public static String getSimOperatorName(Context context){
    	 
    	TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String SimOperatorName = tm.getSimOperatorName();
        
        return SimOperatorName;
    }
    
    /** 获取手机所在地区的时区 */ 
    public static String getTimeZone(){
    	 
    	
    	     TimeZone tz = TimeZone.getDefault();
    	     // getDisplayName returns the long name in the default locale, such as "Pacific
    	     // Standard Time", not the zone ID.
    	     return tz.getDisplayName();
    }
    
    
}
