/*
 * Holds an app id, a position and a type for an ad record; toString renders all three in one
 * bracketed line.
 */
package com.nordetix.fontphoto.bean;

/**
 * rc广告
 */
public class SendRcAd{
	private int app_id;
	private int position;
	private int type;
	
	
	public int getApp_id() {
		return app_id;
	}
	public void setApp_id(int app_id) {
		this.app_id = app_id;
	}
	
	public int getPosition() {
		return position;
	}
	@Override
	public String toString() {
		return "SendRcAd [app_id=" + app_id + ", position=" + position
				+ ", tyep=" + type + "]";
	}
	public void setPosition(int position) {
		this.position = position;
	}
	
	public int getType() {
		return type;
	}
	public void setTyep(int tyep) {
		this.type = tyep;
	}
	
	
}
