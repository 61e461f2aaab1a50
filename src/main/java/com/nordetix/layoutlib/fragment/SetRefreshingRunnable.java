/*
 * Sets the download fragment's pull-to-refresh spinner to a fixed state when it runs from the
 * layout's post queue, where setRefreshing schedules it.
 */
package com.nordetix.layoutlib.fragment;

class SetRefreshingRunnable implements Runnable {
    final boolean refreshing;
    final DownloadFragmentLayoutLib2 fragment;

    SetRefreshingRunnable(DownloadFragmentLayoutLib2 fragment, boolean refreshing) {
        this.fragment = fragment;
        this.refreshing = refreshing;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(refreshing);
    }
}
