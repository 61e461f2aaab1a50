/*
 * Deferred setter for DpDownloadFragment's pull-to-refresh spinner. The fragment posts it so the
 * state change runs on the layout's UI-thread queue.
 */
package com.nordetix.doubleexposurelib.ui.layout;

class RefreshingRunnable implements Runnable {

    final DpDownloadFragment fragment;
    final boolean refreshing;

    RefreshingRunnable(DpDownloadFragment fragment, boolean refreshing) {
        this.fragment = fragment;
        this.refreshing = refreshing;
    }

    public void run() {
        this.fragment.swipeRefreshLayout.setRefreshing(this.refreshing);
    }
}
