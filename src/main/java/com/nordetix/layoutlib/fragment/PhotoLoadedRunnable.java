/*
 * Applies a loaded media list to the fragment on the UI thread.
 */
package com.nordetix.layoutlib.fragment;

import java.util.List;

class PhotoLoadedRunnable implements Runnable {
    final List mediaList;
    final PhotoLoadThread loadThread;

    PhotoLoadedRunnable(PhotoLoadThread loadThread, final List mediaList) {
        this.loadThread = loadThread;
        this.mediaList = mediaList;
    }

    @Override
    public void run() {
        // The list is stored first, so later taps in PhotoClickListener send the same list the
        // adapter shows.
        loadThread.fragment.mediaList = mediaList;
        loadThread.fragment.adapter.setData(mediaList);
    }
}
