/*
 * Forwards a double tap to the StickerView's listener as onTextDoubleTapped. It does so only when
 * a listener is set, a sticker is selected and the sticker's view is a TextView. The gesture's
 * default result is returned in every case.
 */
package com.nordetix.nocrop.sticker2;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {

    final StickerView owner;

    DoubleTapListener(StickerView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        if (owner.listener != null && owner.selectedSticker != null) {
            View v = owner.selectedSticker.getView();
            if (v instanceof TextView) {
                owner.listener.onTextDoubleTapped(owner.selectedSticker);
            }
        }
        return super.onDoubleTap(event);
    }
}
