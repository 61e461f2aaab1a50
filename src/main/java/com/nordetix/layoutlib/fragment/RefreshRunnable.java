/*
 * Sets the download fragment's swipe spinner on or off when run; DownloadFragmentLayoutLib posts
 * it to the refresh layout so the change happens on the UI thread.
 */
package com.nordetix.layoutlib.fragment;

 class RefreshRunnable implements Runnable {
final DownloadFragmentLayoutLib fragment;
final boolean refreshing;


RefreshRunnable(DownloadFragmentLayoutLib fragment, boolean refreshing) {
this.fragment = fragment;
this.refreshing = refreshing;
}

@Override
public void run() {
fragment.refreshLayout.setRefreshing(refreshing);
}
}
