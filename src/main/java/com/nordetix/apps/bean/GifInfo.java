/*
 * Immutable pair of a GIF URL and a PNG URL under one id, matching a gifurl row.
 */
package com.nordetix.apps.bean;

public class GifInfo {

	private int id;
	private String pngUrl;
	private String gifUrl;
	
	/**
	 * The URLs come first and the id last, unlike the field order.
	 */
	public GifInfo(String gifUrl,String pngUrl,int id){
		this.gifUrl=gifUrl;
		this.pngUrl=pngUrl;
		this.id=id;
	}
	
	public int getId() {
		return id;
	}

	public String getPngUrl() {
		return pngUrl;
	}

	public String getGifUrl() {
		return gifUrl;
	}

}
