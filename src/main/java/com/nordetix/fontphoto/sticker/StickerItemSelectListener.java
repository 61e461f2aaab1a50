/*
 * Receives the colour chosen on the opacity panel.
 */
package com.nordetix.fontphoto.sticker;

public interface StickerItemSelectListener {
	void onItemSelected(int color);
}
