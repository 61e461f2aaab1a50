/*
 * Callbacks that StickerView fires on selection changes, text double taps, and delete or flip
 * taps.
 */
package com.nordetix.nocrop.sticker2;

public interface StickerListener {

    void onStickerSelected(StickerTransformer sticker);

    void onTextDoubleTapped(StickerTransformer sticker);

    void onStickerDeleted(StickerTransformer sticker);

    void onStickerFlipped(StickerTransformer sticker);
}
