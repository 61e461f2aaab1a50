package com.nordetix.nocrop.sticker;

import com.nordetix.nocrop.bean.StickerBean;

import java.util.List;

/**
 * onStickersUpdated is called on the main thread, onStickerUpdateError on the StickerInfoThread
 * worker thread.
 */
public interface StickerUpdateCallback {
	void onStickersUpdated (int typeId, List<StickerBean> stickers);
	void onStickerUpdateError (int typeId, String message);
}
