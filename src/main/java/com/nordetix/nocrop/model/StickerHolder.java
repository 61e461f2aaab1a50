/*
 * Wraps a sticker. Two holders are equal only when they refer to the same StickerTransformer
 * instance.
 */
package com.nordetix.nocrop.model;

import com.nordetix.nocrop.sticker2.StickerTransformer;

public class StickerHolder {
    private StickerTransformer sticker;

    @Override
    public boolean equals(Object o) {
        if (o instanceof StickerHolder) {
            return sticker == ((StickerHolder) o).sticker;
        } else {
            return false;
        }
    }
}
