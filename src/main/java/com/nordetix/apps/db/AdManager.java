/*
 * Chooses a stored app to show as an ad. A static currentAd is picked once from the stored apps
 * using the last popup app id, and it is kept until reset clears it. nextAd asks AppChooser for an
 * app relative to the last ad id and that current ad, then saves the chosen id as the new last ad
 * id.
 */
package com.nordetix.apps.db;

import android.content.Context;
import android.util.Log;

import com.nordetix.apps.MoreAppsPrefs;
import com.nordetix.apps.bean.AppInfo;
import com.nordetix.image.loader.AppChooser;

import java.util.List;

public class AdManager {

	private static AppInfo currentAd;

	public static synchronized void reset(Context context) {
		currentAd = null;
	}

	private synchronized static void initAds(Context context,
			List<AppInfo> apps) {
		if (currentAd == null) {
			loadAds(context, apps, MoreAppsPrefs.getLastPopupAppId(context));
		}
	}

	private static void loadAds(Context context, List<AppInfo> apps, int adId) {
		if (currentAd == null) {
			currentAd = AppChooser.pickApp(context, adId, apps, true, null);
		}
	}

	public static final AppStore getDatabase(Context context) {
		return SqliteAppStore.getInstance(context);
	}

	public static AppInfo nextAd(Context context) {
		int appId = MoreAppsPrefs.getLastAdAppId(context);
		List<AppInfo> apps = getDatabase(context).getApps();
		initAds(context, apps);
		AppInfo ad = AppChooser.pickApp(context, appId, apps, false,
				currentAd);
		if (ad != null) {
			Log.e("AD", "last ad id is " + appId + "....this time ad id is "
					+ ad.getId());
			MoreAppsPrefs.setLastAdAppId(context, ad.getId());
		}else{
			// Here the last ad id stays unchanged; the first stored app is returned, or null when
			// there are none.
			if (apps != null && apps.size()>0) {
				ad=apps.get(0);
			}
		}
		return ad;
	}

	public static AppInfo getDefaultAd(Context context) {
		int adId = MoreAppsPrefs.getLastPopupAppId(context);
		List<AppInfo> apps = getDatabase(context).getApps();
		loadAds(context, apps, adId);

		return AppChooser.pickApp(context, adId, apps, true, null);
	}
}
