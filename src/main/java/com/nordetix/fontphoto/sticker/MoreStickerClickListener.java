/*
 * Handles the "more" button of StickerTypeFragment. When the fragment has a listener, it logs an
 * "edit" / "edit_sticker_more" event and then calls the listener's onMoreStickers; otherwise the
 * tap does nothing.
 */
package com.nordetix.fontphoto.sticker;

import android.view.View;

import com.nordetix.events.EventReporter;

class MoreStickerClickListener  implements View.OnClickListener{
    final StickerTypeFragment fragment;

    MoreStickerClickListener(StickerTypeFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onClick(View v)
    {
        if (this.fragment.listener != null)
        {
        	EventReporter.logEvent(fragment.getActivity(), "edit", "edit_sticker_more");
            this.fragment.listener.onMoreStickers();
        }
    }
}
