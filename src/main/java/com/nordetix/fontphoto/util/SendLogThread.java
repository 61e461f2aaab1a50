/*
 * Worker thread started by LogSender.sendLog that sends one ad event. The ad source, type, log
 * type, two time costs and two extra values given at construction go with device and locale
 * details from DeviceInfo into a JSON body posted with HttpClientUtil.
 */
package com.nordetix.fontphoto.util;

import android.content.Context;
import android.util.Log;

import com.nordetix.image.loader.HttpClientUtil;

import org.json.JSONObject;

final class SendLogThread extends Thread {
    /**
     * All fields are final and set before start, so run reads them on the new thread without
     * further synchronization.
     */
    final Context context;
    final int adSource;
    final int adType;
    final int logType;
    final long timeCost;
    final long timeCost1;
    final String backup1;
    final int backup2;

    SendLogThread(Context context, int adSource, int adType, int logType,
			long timeCost, long timeCost1, String backup1, int backup2) {
    	super();
		this.context = context;
		this.adSource = adSource;
		this.adType = adType;
		this.logType = logType;
		this.timeCost = timeCost;
		this.timeCost1 = timeCost1;
		this.backup1 = backup1;
		this.backup2 = backup2;
	}

	@Override
	public void run() {
		try {
			String packageName = DeviceInfo.getPackageName(context);
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("appId", DeviceInfo.getAppId(context));
			jsonObject.put("appVersion",
					DeviceInfo.getAppVersion(context, packageName));
			jsonObject.put("packageName", packageName);
			jsonObject.put("deviceId", DeviceInfo.getDeviceId(context));
			jsonObject.put("clientMac", DeviceInfo.getMacAddress(context));
			jsonObject.put("adSource", adSource);
			jsonObject.put("adType", adType);
			jsonObject.put("logType", logType);
			jsonObject.put("timeCost", timeCost);
			jsonObject.put("timeCost1", timeCost1);
			jsonObject.put("timeZone", DeviceInfo.getTimeZone());
			jsonObject.put("timeZoneId", DeviceInfo.getTimeZoneId(context));
			// The OS version goes under the key osId here, whereas the first-create payload uses
			// osVersion.
			jsonObject.put("osId", DeviceInfo.getOsVersion());
			jsonObject.put("brand", DeviceInfo.getBrand());
			jsonObject.put("model", DeviceInfo.getModel());
			jsonObject.put("screenSize", DeviceInfo.getScreenSize(context));
			jsonObject.put("language",
					DeviceInfo.getLanguage());
			jsonObject.put("country", DeviceInfo.getCountry(context));
			jsonObject.put("carrierName", DeviceInfo.getCarrierName(context));
			jsonObject.put("carrierId", DeviceInfo.getCarrierId(context));
			jsonObject.put("backup1", backup1);
			jsonObject.put("backup2", backup2);
			// The payload is logged twice, once through Logger at info level and once at error
			// level.
			Logger.log("RcLog "+jsonObject.toString());
			Log.e("fs", "sendLog jsonObject="+jsonObject.toString());
			String response = HttpClientUtil
					.post("http://api.example/app/appLog.do",
							jsonObject.toString());
		
			Log.e("fs", "sendLog response="+response);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("fs", "sendLog  paoyichang");
		}
	}
}
