/*
 * Fetches the font list as JSON over HTTP and turns it into a NewFontRes for a RequestCallback.
 * loadFonts calls fetchFontJson, which yields null on an empty body or any exception. loadFonts
 * then checks the status field, builds one NewFont per entry of the fonts array, and reports
 * either onSuccess with the filled result or onError(null). The request and both callbacks run on
 * the calling thread, so the call blocks it.
 */
package com.nordetix.nocrop.font;

import android.text.TextUtils;

import com.nordetix.fontphoto.bean.NewFontRes;
import com.nordetix.fontphoto.bean.NewFontRes.NewFont;
import com.nordetix.fontphoto.util.HttpRequestUtil;
import com.nordetix.nocrop.fonts.RequestCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FontListLoader {
	
	private static FontListLoader instance;

	private FontListLoader() {
		
	}
	
	private static final String[] LANGUAGES = new String[] {
		"en",
		"zh",
		"zh_TW",
		"ja",
		"ko",
		"ru"
	};
	
	/**
	 * Creates the single instance on the first call and returns that same one afterwards.
	 */
	public static FontListLoader getInstance () {
		if (instance == null) {
			instance = new FontListLoader ();
		}
		
		return instance;
	}
	
	/**
	 * onError(null) is called when nothing came back or the status is not 10000. An exception
	 * while parsing the list is printed, and the callback then gets onError(null).
	 */
	public void loadFonts (RequestCallback<NewFontRes> callback) {
		NewFontRes fonts = null;
		try {
			JSONObject json = fetchFontJson ();
			
			if (json == null) {
				callback.onError (null);
			} else {
				
				fonts = new NewFontRes ();
				if (json != null) {
					fonts.status = json.getInt("status");
					if (fonts.status != 10000) {
						callback.onError(null);
						return;
					}
					
					fonts.message = json.getString ("message");
					JSONArray array = json.getJSONArray ("fonts");
					ArrayList<NewFont> fontList = new ArrayList<NewFont> ();
					NewFont font;
					// Every field except lang is read with a getter that throws when its key is
					// missing, so one incomplete entry sends the whole load to onError(null)
					// instead of skipping that entry.
					for (int i = 0; i < array.length (); i++) {
						json = array.getJSONObject (i);
						font = fonts.new NewFont ();
						font.fontId = json.getInt ("fontId");
						font.downloadUrl = json.getString ("downloadUrl");
						font.name = json.getString ("name");
						font.previewUrl = json.getString ("previewUrl");
						font.md5 = json.getString ("md5");
						// lang is optional and stays unset when the entry lacks it.
						if (json.has ("lang")) {
							font.lang = json.getString ("lang");
						}
						font.size = json.getInt ("size");
						font.version = json.getInt ("version");
						
						fontList.add(font);
					}
					fonts.fonts = fontList;
				}
				if (10000 == fonts.getStatus()) callback.onSuccess (fonts, null);
			}
		} catch (Exception e) {
			e.printStackTrace ();
			callback.onError (null);
		}
		
	}
	
	public JSONObject fetchFontJson () {
		try {
			String response = HttpRequestUtil.postRequest ("http://font.example/multiplatresweb/external/getFontsV1.do", null);
			if (!TextUtils.isEmpty (response)) {
				return new JSONObject (response);
			}
		} catch (Exception e) {
			e.printStackTrace ();
		}
		
		return null;
	}
}
