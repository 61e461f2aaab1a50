package com.nordetix.nocrop.sticker;

import com.nordetix.nocrop.bean.StickerBean;

import java.util.List;

/**
 * Called on the StickerInfoThread worker thread, not on the main thread.
 */
public interface StickerUpdateCallback {
	void onStickersUpdated (int typeId, List<StickerBean> stickers);
	void onStickerUpdateError (int typeId, String message);
}
