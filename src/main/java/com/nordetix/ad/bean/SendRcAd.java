/*
 * Plain data holder for an app id, a position and a type, with getters, setters and a toString
 * that prints all three fields.
 */
package com.nordetix.ad.bean;

public class SendRcAd {
	private int app_id;
	private int postion;
	private int type;

	public int getApp_id() {
		return app_id;
	}

	public void setApp_id(int app_id) {
		this.app_id = app_id;
	}

	/**
	 * Reads the postion field that setPostion writes.
	 */
	public int getPosition() {
		return postion;
	}

	public String toString() {
		return "SendRcAd [app_id=" + app_id + ", postion=" + postion + ", type=" + type + "]";
	}

	public void setPostion(int postion) {
		this.postion = postion;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
