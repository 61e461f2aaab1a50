/*
 * Lets the sticker list ask its container to open the opacity panel.
 */
package com.nordetix.fontphoto.sticker;

public interface StickerBackListener {
	void onBackRequested();
}
