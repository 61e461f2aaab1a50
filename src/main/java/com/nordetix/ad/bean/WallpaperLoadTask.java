/*
 * AsyncTask that picks one wallpaper app to advertise. In the background it requests fresh apps
 * when MoreAppsPrefs reports the last request as stale and saves them to the AdManager database,
 * falling back to the stored list otherwise. It then rotates through the not-installed apps with
 * an index kept in MoreAppsPrefs, and publishes the pick to the WallPaperAd's listener on the main
 * thread. Finally it preloads that app's GIF and PNG images.
 */
package com.nordetix.ad.bean;

import android.os.AsyncTask;
import android.util.Log;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordetix.ad.inf.WallpaperAdListener;
import com.nordetix.apps.MoreAppsPrefs;
import com.nordetix.apps.bean.GifInfo;
import com.nordetix.apps.bean.WallpaperApp;
import com.nordetix.apps.db.AdManager;

import java.util.ArrayList;
import java.util.List;

class WallpaperLoadTask extends AsyncTask<Void, Object, List<WallpaperApp>> {
	final WallPaperAd wallPaperAd;

	 WallpaperLoadTask(WallPaperAd wallPaperAd) {
		super();
		this.wallPaperAd = wallPaperAd;
	}
	 
	private WallpaperAdListener listener;
	@Override
	protected List<WallpaperApp> doInBackground(Void... params) {
		return loadApps(params);
	}

	@Override
	protected void onPostExecute(List<WallpaperApp> result) {
		deliverApps(result);
	}

	/**
	 * values[0] is the WallpaperApp published by loadApps. The listener is read from WallPaperAd
	 * only now, so one set after the task started still receives it.
	 */
	@Override
	protected void onProgressUpdate(Object... values) {
		if (wallPaperAd.onAdStateChangeListener != null)
			wallPaperAd.onAdStateChangeListener.onWallpaperAdLoaded((WallpaperApp) values[0]);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		Log.e("break", "onPreExecute");
	}
   
	public void setListener(WallpaperAdListener listener) {
		this.listener = listener;
	}
	protected List<WallpaperApp> loadApps(Void... params) {
		List<WallpaperApp> result = null;
		if (MoreAppsPrefs.isAndroidAppRequestStale(wallPaperAd.mContext)) {
			result = wallPaperAd.requestWallPaperApp();
			Log.e("db", "从网络加载的result的值为=" + result);
			Log.e("db", "localApps的值为：=" + AdManager.getDatabase(wallPaperAd.mContext).getWallpaperApps().toString());
			if (result != null) {
				// 保存新请求到的数据
				AdManager.getDatabase(wallPaperAd.mContext).saveWallpaperApps(result);
			}
		}
		//显示的时候需要过滤列表数据，并不是替换
		if (result == null) {
			// Also reached when a stale request fails or returns null, so the last saved list
			// still serves.
			result = loadLocalApps();
			Log.e("break5", "直接从数据库取数据" + result);
		}
		if (result != null && result.size() > 0) {
			
			int glist = MoreAppsPrefs.getWallpaperAppId(wallPaperAd.mContext);
			Log.e("glist", "取出的广告序列为" + glist);
				
			// The stored counter is taken modulo the number of not-installed apps; counter 7 with
			// 3 candidates picks index 1.
			WallpaperApp wallPaperApp = filterUninstalled(result).get(glist%filterUninstalled(result).size());
			String preName = MoreAppsPrefs.getWallpaperPreName(wallPaperAd.mContext);
			String appName = wallPaperApp.getPackageName();
			// If the pick has the same package as last time, the next candidate is taken and the
			// stored name is left unchanged. With a single candidate, glist plus one modulo 1 is
			// 0, so the same app is shown again.
			if (appName.equals(preName)) {
				Log.e("glist", "上一次包名跟本次相同");
				glist++;
				wallPaperApp = filterUninstalled(result).get(glist%filterUninstalled(result).size());

			} else {
				Log.e("glist", "上一次包名跟本次不同");
				MoreAppsPrefs.setWallpaperPreName(wallPaperAd.mContext, appName);
			}
			Log.e("glist", "显示的应用为：" + wallPaperApp.getName());
			// Told on the main thread, after the listener is set.
			publishProgress(wallPaperApp);
			 
			
			// The saved counter moves one past the index used, so counter 7 becomes 8, or 9 when
			// the repeat check already skipped ahead.
			glist++;
			MoreAppsPrefs.setWallpaperAppId(wallPaperAd.mContext, glist);
			preloadImages(wallPaperApp);
		}
		return result;

	}
	
	//保存后加图片下载
	public void preloadImages(WallpaperApp wallPaperApp){
		// Each GIF entry's gifUrl and pngUrl are both requested into the memory and disk caches,
		// with WallPaperAd as the callback.
		DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
		List<GifInfo> gifInfos = wallPaperApp.getGifList();
		 Log.e("glist", "glist的长度为："+gifInfos.size());
		 if(gifInfos.size()>0){
			 for (int gifId = 0; gifId < gifInfos.size(); gifId++) {
				 ImageLoader.getInstance().loadImage(gifInfos.get(gifId).getGifUrl(), displayImageOptions, wallPaperAd);
				 ImageLoader.getInstance().loadImage(gifInfos.get(gifId).getPngUrl(), displayImageOptions, wallPaperAd);
			 }
		 }
	}
	
	/**
	 * Keeps, in order, the entries whose package is not installed. When every app is installed,
	 * only the first entry is returned, so the caller's modulo never divides by zero. The list is
	 * rebuilt on each call, querying PackageManager every time.
	 */
	private List<WallpaperApp> filterUninstalled(List<WallpaperApp> result2) {
		List<WallpaperApp> tempList=new ArrayList<WallpaperApp>();	
		for (int i = 0; i < result2.size(); i++) {
			String appName = result2.get(i).getPackageName();
			boolean isPackageInstalled = wallPaperAd.isPackageInstalled(wallPaperAd.mContext, appName);
			
			if(!isPackageInstalled){
				
				tempList.add(result2.get(i));
			}
			
		}
		Log.e("tempList", "tempList的长度为:"+tempList.size());
		if(tempList.size()==0){
			tempList.add(result2.get(0));
		}
		return tempList;
	}
	
	private List<WallpaperApp> loadLocalApps(){
		return AdManager.getDatabase(wallPaperAd.mContext).getWallpaperApps();
	}

	/**
	 * Only calls the base onPostExecute; the chosen app was already delivered through
	 * publishProgress.
	 */
	protected void deliverApps(List<WallpaperApp> result) {
		super.onPostExecute(result);
	}

}
