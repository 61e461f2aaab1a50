/*
 * Asks FontDownLoadActivity's swipe layout to load more fonts when the list settles at its bottom.
 */
package com.nordetix.rcfont.activity;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;

class FontListScrollListener extends RecyclerView.OnScrollListener {
    final FontDownLoadActivity activity;

    FontListScrollListener(FontDownLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // load more once scrolling stops at the end of the list
        if (newState == RecyclerView.SCROLL_STATE_IDLE
                && !ViewCompat.canScrollVertically(recyclerView, 1)) {
            // This runs each time scrolling turns idle at the bottom, so repeated flings there
            // call it again.
            activity.swipeLayout.setLoadingMore(true);
        }
    }
}
