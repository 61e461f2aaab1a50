/*
 * Callback contract for a wallpaper ad: loaded with its app, opened, closed, failed to load, or
 * unable to show with a status code.
 */
package com.nordetix.ad.inf;

import com.nordetix.apps.bean.WallpaperApp;

public interface WallpaperAdListener {
	public void onWallpaperAdLoaded(WallpaperApp app);
	public void onWallpaperAdOpened();
	public void onWallpaperAdClosed();
	public void onWallpaperAdLoadFailed();
	public void onWallpaperAdCannotShow(int status);
}
