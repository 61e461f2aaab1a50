/*
 * Forwards seek bar changes to the fragment's callback and keeps the fragment's progress field up
 * to date.
 */
package com.nordetix.photopiplib.blur;

import android.widget.SeekBar;

class BlurSeekListener implements SeekBar.OnSeekBarChangeListener {
    final BlurFragment fragment;
    BlurSeekListener(BlurFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Reports the value held before this change and then stores the new one. Dragging from 10
        // to 11 to 12 reports 10 and then 11, and release reports 12 through onBlurEnd.
        fragment.callback.onBlurStart(fragment.progress);
        fragment.progress = progress;

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        fragment.callback.onBlurEnd(fragment.progress);
    }
}
