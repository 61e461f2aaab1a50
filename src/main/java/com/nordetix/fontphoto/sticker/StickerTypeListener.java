/*
 * Receives opacity, clear and sticker picks from the sticker list.
 */
package com.nordetix.fontphoto.sticker;

public interface StickerTypeListener {
	void onOpacityChanged(int opacity);

	void onClearRequested();

	void onStickerSelected(String path);
}
