/*
 * Posted to FontListFragment's swipe layout, it sets the spinner to the captured state when it
 * runs.
 */
package com.nordetix.rcfont.fragment.fontfragment;

class SetRefreshingRunnable2 implements Runnable {
    final FontListFragment fragment;
    final boolean refreshing;

    public void run() {
        fragment.refreshLayout.setRefreshing(refreshing);
    }

    SetRefreshingRunnable2(FontListFragment fragment, boolean refreshing) {
        this.fragment = fragment;
        this.refreshing = refreshing;
    }
}
