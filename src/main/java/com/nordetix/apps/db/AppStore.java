/*
 * Contract for reading and saving the list of apps and the list of wallpaper apps.
 */
package com.nordetix.apps.db;

import com.nordetix.apps.bean.AppInfo;
import com.nordetix.apps.bean.WallpaperApp;

import java.util.List;

public interface AppStore {

	List<AppInfo> getApps();

	void saveApps(List<AppInfo> apps);

	void saveWallpaperApps(List<WallpaperApp> wallpaperApps);

	List<WallpaperApp> getWallpaperApps();

}
