/*
 * Touch modes a selected sticker reports; StickerView uses them to route taps and drags.
 */
package com.nordetix.nocrop.sticker2;

enum StickerAction {
    NONE, MOVE, DELETE, ROTATE, HV
}
