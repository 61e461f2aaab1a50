/*
 * Starts a new StickerInfoThread for each load call, which reports to the given callback; the
 * thread field keeps only the most recent thread.
 */
package com.nordetix.nocrop.sticker;

public class StickerInfoLoader {
	
	private static StickerInfoLoader instance = null;
	
	public static StickerInfoLoader getInstance () {
		if (instance == null) {
			instance = new StickerInfoLoader ();
		}
		
		return instance;
	}
	
	private StickerInfoLoader () {	
		
	}
	
	private final String url = "http://sticker.example/NoCropWeb/external/getStickerInfos.do";
	private Thread thread = null;
	
	/**
	 * 开始加载
	 * */
	public void load (int categoryId, StickerUpdateCallback callback) {
		thread = new StickerInfoThread (this, categoryId, callback);
		this.thread.start ();
	}
}
