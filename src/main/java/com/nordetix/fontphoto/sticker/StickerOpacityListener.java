/*
 * Receives opacity changes and close clicks from the opacity panel.
 */
package com.nordetix.fontphoto.sticker;

public interface StickerOpacityListener {
    void onOpacityChanged(int opacity);

    void onClose();
}
