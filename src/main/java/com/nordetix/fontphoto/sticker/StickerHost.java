package com.nordetix.fontphoto.sticker;

/**
 * Handle callbacks from sticker panels
 * 
 */
public interface StickerHost {

	/**
	 * Receives the asset path of the chosen sticker.
	 */
	void onStickerSelected(String path);

	void onOpacityChanged(int opacity);

	void onItemSelected(int color);

	void onStickerPanelClosed();
}
