/*
 * Holds a StickerView, a ResultSize and a BitmapCache that it creates itself, and passes sticker
 * removal and deselection straight to the view. Removing the selected sticker also clears the
 * view's selection.
 */
package com.nordetix.nocrop.controller;

import com.nordetix.fontphoto.bean.ResultSize;
import com.nordetix.nocrop.sticker2.BitmapCache;
import com.nordetix.nocrop.sticker2.StickerTransformer;
import com.nordetix.nocrop.sticker2.StickerView;

public class StickerEditor {

    private int limit= 20;
    private StickerView stickerView;
    private ResultSize size;

    private BitmapCache bitmapCache ;

    public StickerEditor(StickerView stickerView, ResultSize size){
        this.stickerView = stickerView;
        this.size = size;
        bitmapCache = new BitmapCache();
    }

    public void removeSticker(StickerTransformer selection) {
        stickerView.removeSticker(selection);
    }

    public void deselectSticker() {
        stickerView.deselectSticker();
    }


}
