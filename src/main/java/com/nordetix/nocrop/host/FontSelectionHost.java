/*
 * Source, on the activity side, of the current sticker selection that the font list highlights.
 */
package com.nordetix.nocrop.host;

import com.nordetix.nocrop.model.StickerHolder;

public interface FontSelectionHost {
    public StickerHolder getSelection();
}
