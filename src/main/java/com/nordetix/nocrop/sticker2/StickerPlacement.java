/*
 * Pairs a sticker's bounds rectangle with an integer angle; StickerView creates these with angle
 * 0.
 */
package com.nordetix.nocrop.sticker2;

import android.graphics.Rect;

public class StickerPlacement {
    // 最终位置
    private Rect bounds;
    private int angle;

    public Rect getBounds() {
        return bounds;
    }

    public StickerPlacement(Rect bounds, int angle) {
        this.bounds = bounds;
        this.angle = angle;
    }
}
