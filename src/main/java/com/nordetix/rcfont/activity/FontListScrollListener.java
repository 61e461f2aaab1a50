package com.nordetix.rcfont.activity;

import android.support.v4.view.bx;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.du;

/**
 * Called on every scroll-state change, so setLoadingMore(true) runs again each time the list comes
 * to rest under the same condition.
 */
class FontListScrollListener extends du {
    final FontDownLoadActivity activity;

    FontListScrollListener(FontDownLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(RecyclerView recyclerView, int newState) {
        // load more once scrolling stops at the end of the list
        if (newState == RecyclerView.SCROLL_STATE_IDLE
                && !bx.b(recyclerView, 1)) {
            activity.swipeLayout.setLoadingMore(true);
        }
    }
}
