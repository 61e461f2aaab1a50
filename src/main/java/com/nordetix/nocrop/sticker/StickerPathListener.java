/*
 * Receives the sticker's local file path each time useSticker runs while a listener is set.
 */
package com.nordetix.nocrop.sticker;

/**
 * 当贴纸就绪之后的回调接口
 * */
public interface StickerPathListener {
	void onPathReady (String path);
}
