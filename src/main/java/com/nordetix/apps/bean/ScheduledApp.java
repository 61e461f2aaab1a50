package com.nordetix.apps.bean;

import java.io.Serializable;

/**
 * Serializable. Only the name has a getter, so id, package and the start and end times are stored
 * but not read here.
 */
public class ScheduledApp implements Serializable {
	private int id;
	private String name;
	private String packageName;
	private long startTime;
	private long endTime;

	public ScheduledApp(int id, String name, String packageName,
			long startTime, long endTime) {
		this.name = name;
		this.id = id;
		this.packageName = packageName;
		this.startTime = startTime;
		this.endTime = endTime;
	}

	public String getName() {
		return name;
	}

	/**
	 * An image holder's name is its image path, which also serves as its icon.
	 */
	public String getIconUrl() {
		return name;
	}
}
