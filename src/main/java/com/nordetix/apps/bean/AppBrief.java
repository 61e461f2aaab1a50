/*
 * Serializable holder for an app's id, name, package name and icon URL. They are set only in the
 * constructor and there are no setters, so instances stay unchanged.
 */
package com.nordetix.apps.bean;

import java.io.Serializable;

public class AppBrief implements Serializable {
	private String iconUrl;
	private int id;

	private String name;

	private String packageName;

	public AppBrief(int id, String name, String packageName, String iconUrl) {
		this.id = id;
		this.name = name;
		this.packageName = packageName;
		this.iconUrl = iconUrl;
	}

	public int getId() {
		return this.id;
	}

	public String getName() {
		return this.name;
	}

	public String getPackageName() {
		return this.packageName;
	}

	public String getIconUrl() {
		return this.iconUrl;
	}
}
