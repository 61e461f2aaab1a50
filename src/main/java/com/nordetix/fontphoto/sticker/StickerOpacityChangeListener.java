/*
 * Turns the 0 to 10 bar step into opacity 0 to 255, so step 4 gives 102. It sends the value to the
 * activity listener when the owner's fromActivity is set, otherwise to the parent listener, and it
 * sends every change, from the user or not.
 */
package com.nordetix.fontphoto.sticker;

import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

class StickerOpacityChangeListener implements OnSeekBarChangeListener {
    final StickerOpacityFragment owner;

    StickerOpacityChangeListener(StickerOpacityFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onStopTrackingTouch (SeekBar seekBar) {

    }

    @Override
    public void onStartTrackingTouch (SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged (SeekBar seekBar, int progress, boolean fromUser) {
        if (owner.fromActivity) {
            owner.activityOpacityListener.onOpacityChanged((int)(progress / 10f * 255));
        } else {
            owner.fragmentOpacityListener.onOpacityChanged((int)(progress / 10f * 255));
        }
    }
}
