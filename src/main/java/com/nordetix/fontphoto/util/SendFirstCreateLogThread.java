/*
 * Worker thread started by LogSender.sendFirstCreateLog. It gathers app, device, carrier, locale
 * and screen details from DeviceInfo into a JSON object and posts it with HttpClientUtil to a
 * registration endpoint, logging the payload and the response.
 */
package com.nordetix.fontphoto.util;

import android.content.Context;
import android.util.Log;

import com.nordetix.image.loader.HttpClientUtil;

import org.json.JSONObject;

final class SendFirstCreateLogThread extends Thread {
    final Context context;

    SendFirstCreateLogThread(Context context) {
    	super();
		this.context = context;
	}

	@Override
	public void run() {
		// Every exception, including one from the network call, is caught here, so a failure is
		// only logged and the thread ends without a retry.
		try {
			// Read once and reused for both the appVersion lookup and the packageName field.
			String packageName = DeviceInfo.getPackageName(context);
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("appId", DeviceInfo.getAppId(context));
			jsonObject.put("appVersion",
					DeviceInfo.getAppVersion(context, packageName));
			jsonObject.put("packageName", packageName);
			jsonObject.put("deviceId", DeviceInfo.getDeviceId(context));
			jsonObject.put("clientMac", DeviceInfo.getMacAddress(context));
			jsonObject.put("osName", DeviceInfo.getOsName());
			jsonObject.put("osVersion", DeviceInfo.getOsVersion());
			jsonObject.put("timeZone", DeviceInfo.getTimeZone());
			jsonObject.put("timeZoneId", DeviceInfo.getTimeZoneId(context));
			jsonObject.put("brand", DeviceInfo.getBrand());
			jsonObject.put("carrierName", DeviceInfo.getCarrierName(context));
			jsonObject.put("carrierId", DeviceInfo.getCarrierId(context));
			jsonObject.put("model", DeviceInfo.getModel());
			jsonObject.put("screenSize", DeviceInfo.getScreenSize(context));
			jsonObject.put("language",
					DeviceInfo.getLanguage());
			jsonObject.put("country", DeviceInfo.getCountry(context));
			
			Log.e("fs", "sendLogFirstCreate jsonObject="+jsonObject.toString());
			String response = HttpClientUtil
					.post("http://api.example/app/reg.do",
							jsonObject.toString());
			
			Log.e("fs", "sendLogFirstCreate response="+response);
		} catch (Exception e) {
			Log.e("fs", "sendLogFirstCreate paoyichang");
			e.printStackTrace();
		}
	}
}
