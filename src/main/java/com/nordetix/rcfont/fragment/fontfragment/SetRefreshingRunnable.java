/*
 * Runnable posted to the swipe layout that sets its spinner to the captured state when it runs.
 */
package com.nordetix.rcfont.fragment.fontfragment;

class SetRefreshingRunnable implements Runnable {
    final DownloadFontFragmentLayoutLib fragment;
    final boolean refreshing;

    public void run() {
        fragment.refreshLayout.setRefreshing(refreshing);
    }

    SetRefreshingRunnable(DownloadFontFragmentLayoutLib fragment, boolean refreshing) {
        this.fragment = fragment;
        this.refreshing = refreshing;
    }
}
