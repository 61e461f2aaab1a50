package com.nordetix.apps.bean;

/**
 * One app of the more-apps list, as the server sends it and the apps table stores it. Equal apps
 * have the same id.
 */
public class AppInfo extends AppBrief {
	private String detailUrl;
	private String desc;
	private int level;
	private String price;
	private int commentCount;
	private String cate;
	private int state;
	private String downloadUrl;

	public AppInfo(int id, String appName, String packageName, String iconUrl, String detailUrl,
			String desc, int level, String price, int commentCount, String cate, int state,
			String downloadUrl) {
		super(id, appName, packageName, iconUrl);
		this.detailUrl = detailUrl;
		this.desc = desc;
		this.level = level;
		this.price = price;
		this.commentCount = commentCount;
		this.cate = cate;
		this.state = state;
		this.downloadUrl = downloadUrl;
	}

	public String getAppName() {
		return getName();
	}

	public String getDetailUrl() {
		return detailUrl;
	}

	public String getDetailImageUrl() {
		return detailUrl;
	}

	public String getDesc() {
		return desc;
	}

	public String getDescription() {
		return desc;
	}

	public int getLevel() {
		return level;
	}

	public String getPrice() {
		return price;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public String getCate() {
		return cate;
	}

	/**
	 * 1001 marks an app the server recommends (AppChooser picks popups among these).
	 */
	public int getState() {
		return state;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public String getLinkUrl() {
		return downloadUrl;
	}

	public String getUrl() {
		return downloadUrl;
	}

	/** The id the ad and stats reports name the app by. */
	public int getAppId() {
		return getId();
	}

	public int getTrackingId() {
		return getId();
	}

	public int getPopupId() {
		return getId();
	}

	public int getStatisticsKey() {
		return getId();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof AppInfo && ((AppInfo) o).getId() == getId();
	}

	@Override
	public int hashCode() {
		return getId();
	}
}
