/*
 * Sticker selection that also carries a font path string.
 */
package com.nordetix.nocrop.model;

public class FontSelection extends StickerHolder {
    private String fontPath;

    public String getFontPath() {
        return fontPath;
    }
}
