package com.nordetix.apps.bean;

import java.util.List;

/**
 * An app promoted on the share page, with its preview pictures (gifs), as the wallpaper_apps and
 * gifurl tables store it.
 */
public class WallpaperApp extends AppBrief {
	private String desc;
	private String url;
	private List<GifInfo> gifs;

	public WallpaperApp(int id, String name, String iconUrl, String desc, String packageName,
			String url, List<GifInfo> gifs) {
		super(id, name, packageName, iconUrl);
		this.desc = desc;
		this.url = url;
		this.gifs = gifs;
	}

	public String getDesc() {
		return desc;
	}

	public String getUrl() {
		return url;
	}

	public String getLinkUrl() {
		return url;
	}

	public String getImageUrl() {
		return getIconUrl();
	}

	/** The package of the promoted app: the share page launches it when it is installed. */
	public String getFontName() {
		return getPackageName();
	}

	public List<GifInfo> getGifs() {
		return gifs;
	}

	public List<GifInfo> getGifList() {
		return gifs;
	}

	public List<GifInfo> getGifInfos() {
		return gifs;
	}
}
