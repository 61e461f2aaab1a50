/*
 * Sends JSON POST requests to a server and returns the response body as a string. postRequest
 * builds a JSON object of fixed default fields, including a language code from getRequestLanguage,
 * then overlays the caller's entries. It sends the object as the request body and reads the whole
 * response. getRequestLanguage maps the device locale onto a fixed list of supported codes,
 * falling back to "en".
 */
package com.nordetix.fontphoto.util;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class HttpRequestUtil {
	
	/**
	 * 发送带默认参数的JSON POST请求, 返回响应内容, 失败时返回null
	 */
	public static String postRequest(String url, Map<Object, Object> values) {
		String result = null;
		HttpPost request = new HttpPost(url);
		JSONObject object = new JSONObject();
		try {
			object.put("lang", getRequestLanguage());
			object.put("version", 100);
			object.put("platType", 1);
			object.put("modelType", 0);
			object.put("appId", 0);
			object.put("state", 1);
			object.put("defEn", 1);
			if (values != null) {
				Set<Object> set = values.keySet();
				Iterator<Object> iterator = set.iterator();
				while (iterator.hasNext()) {
					Object key = iterator.next();
					// JSONObject.put replaces existing keys, so a caller entry named like a
					// default (e.g. "version") overrides it; keys are stringified with toString.
					object.put(key.toString(), values.get(key));
				}
			}
			if (object != null) {
				// getBytes() encodes using the platform default charset, and no Content-Type
				// header is set.
				ByteArrayEntity entity = new ByteArrayEntity(object.toString().getBytes());
				request.setEntity(entity);
			}
			HttpResponse response = new DefaultHttpClient().execute(request);
			// Any exception, including network or JSON errors, leaves result null.
			result = EntityUtils.toString(response.getEntity());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	private static final String[] SUPPORTED_LANGUAGES = new String[]{"en", "zh", "zh_TW", "ja", "ko", "ru", "th"};
	
	/**
     * 获取服务器请求时的语言
     * @return
     */
    private static String getRequestLanguage() {
        String temp = Locale.getDefault().getLanguage().toString();
        if(TextUtils.isEmpty(temp)) {
            temp = "en";
        }
        // Unsupported languages fall back to English, e.g. "fr" becomes "en" while "ja" stays
        // "ja".
        String language = !isSupportedLanguage(temp) ? "en" : temp;
        String country = Locale.getDefault().getCountry();

        // The country check runs last and wins over the language, e.g. an en_HK locale yields
        // "zh_TW".
        if ("HK".equals(country) ||
                "TW".equals(country)) {
            return "zh_TW";
        }
        return language;
    }

    private static boolean isSupportedLanguage(String temp) {
        for (String language : SUPPORTED_LANGUAGES) {
            if (language.equals(temp)) {
                return true;
            }
        }
        return false;
    }

}
