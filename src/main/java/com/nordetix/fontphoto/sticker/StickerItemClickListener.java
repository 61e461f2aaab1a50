/*
 * Takes the tapped colour, an Integer adapter item, and passes it to the activity listener when
 * the owner was opened with fromActivity, otherwise to the parent listener. If that listener is
 * missing, the tap is ignored.
 */
package com.nordetix.fontphoto.sticker;

import android.view.View;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.AdapterView.OnItemClickListener;

class StickerItemClickListener implements OnItemClickListener {
    final StickerOpacityFragment owner;

    StickerItemClickListener(StickerOpacityFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onItemClick (AdapterView<?> parent, View view, int position, long id) {
        int color = (Integer) parent.getItemAtPosition(position);
		if (owner.fromActivity) {
			if (owner.activityItemListener != null) {
				owner.activityItemListener.onItemSelected(color);
			}
		} else {
			if (owner.fragmentItemListener != null) {
				owner.fragmentItemListener.onItemSelected(color);
			}
		}
    }
}
