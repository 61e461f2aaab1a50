/*
 * Callbacks from the sticker picker: a category's sticker asset paths, or a request for more
 * stickers.
 */
package com.nordetix.fontphoto.sticker;

public interface StickerTypeListener2 {
	void onStickersLoaded(String[] stickerIds);
	void onMoreStickers();
}
