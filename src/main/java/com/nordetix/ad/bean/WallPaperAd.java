/*
 * Fetches wallpaper-app ads and acts as the image-loading callback for their preloaded images. The
 * constructor opens the AdManager database and at once starts a WallpaperLoadTask. That task calls
 * requestWallPaperApp on its background thread, which posts a JSON parameter block to the server,
 * parses the reply into WallpaperApp objects and marks the request in MoreAppsPrefs. The task uses
 * isPackageInstalled to prefer apps that are not on the device, and reads onAdStateChangeListener
 * when it delivers a result.
 */
package com.nordetix.ad.bean;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nordetix.ad.inf.WallpaperAdListener;
import com.nordetix.apps.MoreAppsPrefs;
import com.nordetix.apps.bean.GifInfo;
import com.nordetix.apps.bean.WallpaperApp;
import com.nordetix.apps.db.AdManager;
import com.nordetix.image.loader.AppUtils;
import com.nordetix.image.loader.HttpClientUtil;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WallPaperAd implements ImageLoadingListener {
	/**
	 * Read at delivery time by WallpaperLoadTask and by requestWallPaperApp, so a listener set
	 * after the constructor still gets later events.
	 */
	WallpaperAdListener onAdStateChangeListener;
	private int mRCAdId;
	Context mContext;
	private View mAdContainer;

	public void setOnAdStateChangeListener(WallpaperAdListener onAdStateChangeListener) {
		this.onAdStateChangeListener = onAdStateChangeListener;
	}

	public WallPaperAd(Context context) throws IllegalAccessException, InstantiationException,
			InvocationTargetException, NoSuchMethodException {
		mContext = context;
		AdManager.getDatabase(mContext);
		// Loading starts before setOnAdStateChangeListener can be called, so the task's own
		// listener is null. The chosen app still reaches a listener set later, because delivery
		// reads this object's field.
		loadAd();
	}


	/**
	 * The four image-loading callbacks are empty; preloading only fills the image loader's memory
	 * and disk caches.
	 */
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

	}


	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}

	/**
	 * Each call builds a fresh task and runs it on a new cached thread pool.
	 */
	public void loadAd() {
		 WallpaperLoadTask task=new WallpaperLoadTask(this);
		 task.setListener(onAdStateChangeListener);
		task.executeOnExecutor(Executors.newCachedThreadPool());
		
	}
	public void onLoaded(List<? extends WallpaperApp> apps, boolean loadedFromNetwork, String filterPackage) {

	}
	public void onFailed() {
		
	}
	/**
	 * Runs on the load task's background thread, so failure callbacks arrive off the main thread.
	 * An empty reply, an I/O error or any other non-JSON exception calls onWallpaperAdLoadFailed
	 * and returns null. A JSON parse error returns null without telling the listener.
	 */
	final List<WallpaperApp> requestWallPaperApp() {

		try {
			String result = HttpClientUtil.post("http://wallpaper.example/StickerWeb/app/getStickerAd.do", buildParams());
			Log.e("wallpaper", "网络请求wallpaper返回的数据为：" + result);
			if (!TextUtils.isEmpty(result)) {
				List<WallpaperApp> data = buildAppList(result);
				// Reached whenever buildAppList did not throw, including a reply whose stat is not
				// 10000, in which case data is null.
				MoreAppsPrefs.markWallpaperAppRequested(mContext);
				return data;
			} else {
				if (onAdStateChangeListener != null)
					onAdStateChangeListener.onWallpaperAdLoadFailed();
				return null;
			}

		} catch (IOException e) {
			if (onAdStateChangeListener != null)
				onAdStateChangeListener.onWallpaperAdLoadFailed();
			e.printStackTrace();
		} catch (JSONException e) {
			return null;
		} catch (Exception e) {// 捕获除以上之外的异常；以便出错时发送通知
			if (onAdStateChangeListener != null)
				onAdStateChangeListener.onWallpaperAdLoadFailed();
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * A package counts as installed when PackageManager can return its info; NameNotFoundException
	 * means it is not installed.
	 */
	final boolean isPackageInstalled(Context context, String packageName) {
		PackageManager pm = context.getPackageManager();
		boolean installed = false;
		try {
			pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

	/**
	 * 解析服务器开过来的广告数据
	 */
	private List<WallpaperApp> buildAppList(String json) throws JSONException {
		// The result is null unless stat equals 10000. Otherwise each element of list becomes a
		// WallpaperApp, with its glist entries as GifInfo objects. Any missing key throws
		// JSONException, which requestWallPaperApp turns into a null result.
		JSONObject jsonObject = new JSONObject(json);
		List<WallpaperApp> apps = null;
		int stat = jsonObject.getInt("stat");
		if (stat == 10000) {
			apps = new ArrayList<WallpaperApp>();
			JSONArray jsonArray = jsonObject.getJSONArray ("list");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject appJson = jsonArray.getJSONObject(i);
				int appId = appJson.getInt("appId");
				Log.e("wallpaper", "appid=" + appId);
				String appName = appJson.getString("appName");
				String packageName = appJson.getString("packageName");
				String url = appJson.getString("url");
				String iconUrl = appJson.getString("icon");
				String desc = appJson.getString("desc");
				JSONArray gifArray = appJson.getJSONArray ("glist");
				List<GifInfo> list1 = new ArrayList<GifInfo>();
				for (int j = 0; j < gifArray.length(); j++) {
					JSONObject gifJson = gifArray.getJSONObject(j);

					String gifUrl = gifJson.getString("gifUrl");
					String pngUrl = gifJson.getString("pngUrl");
					int giftId = gifJson.getInt("id");
					GifInfo time = new GifInfo(gifUrl, pngUrl, giftId);
					list1.add(time);
				}
				WallpaperApp wallPaperApp = new WallpaperApp(appId, appName, iconUrl, desc, packageName, url, list1);
				Log.e("wallpaper", wallPaperApp + "add");
				apps.add(wallPaperApp);
			}
			Log.e("wallpaper", "" + apps.size());
			if (apps.size() == 0) {
				Log.e("db", "apps.size()==0");
				JSONObject appJson = jsonArray.getJSONObject(0);
				int appId = appJson.getInt("appId");
				String appName = appJson.getString("appName");
				String packageName = appJson.getString("packageName");
				String url = appJson.getString("url");
				String iconUrl = appJson.getString("icon");
				String desc = appJson.getString("desc");
				JSONArray gifArray = appJson.getJSONArray("glist");
				List<GifInfo> list1 = new ArrayList<GifInfo>();
				JSONObject gifJson = gifArray.getJSONObject(0);
				String gifUrl = gifJson.getString("gifUrl");
				String pngUrl = gifJson.getString("pngUrl");
				int giftId = gifJson.getInt("id");
				GifInfo time = new GifInfo(gifUrl, pngUrl, giftId);
				list1.add(time);
				WallpaperApp wallPaperApp = new WallpaperApp(appId, appName, iconUrl, desc, packageName, url, list1);
				apps.add(wallPaperApp);
			}
			Log.e("db", "解析以后的appsize=" + apps.size() + apps.get(0).getPackageName());
		}
		return apps;
	}

	/**
	 * The request body is a JSON object holding the RC ad id from AppUtils, the locale's language
	 * code and a count of "5" as a string. An English device with id 12 sends appId 12, lang "en"
	 * and count "5".
	 */
	private String buildParams() throws PackageManager.NameNotFoundException, JSONException {
		// 获取手机所在的国家语言
		String lang = mContext.getResources().getConfiguration().locale.getLanguage();
		mRCAdId = AppUtils.getRcadId(mContext);
		JSONObject js = new JSONObject();
		js.put("appId", mRCAdId);
		js.put("lang", lang);
		js.put("count", "5");
		return js.toString();
	}
}
