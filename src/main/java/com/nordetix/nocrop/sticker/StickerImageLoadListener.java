package com.nordetix.nocrop.sticker;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nordetix.database.FontDatabase;
import com.nordetix.nocrop.bean.StickerBean;

/**
 * Once a sticker's image is loaded (and so cached in the sticker folder), marks the sticker as
 * cached (status 2) and saves it, so it shows offline too.
 */
class StickerImageLoadListener extends SimpleImageLoadingListener {

	final StickerPanel panel;
	final StickerBean sticker;

	StickerImageLoadListener(StickerPanel panel, StickerBean sticker) {
		this.panel = panel;
		this.sticker = sticker;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		sticker.setStatus(2);
		FontDatabase.getInstance(panel.context).saveSticker(sticker);
	}
}
