/*
 * Loads the media of one folder off the UI thread and hands the list to PhotoLoadedRunnable on the
 * UI thread.
 */
package com.nordetix.layoutlib.fragment;

import com.nordetix.layoutlib.bean.MediaData;
import com.nordetix.layoutlib.util.MediaLoader;

import android.app.Activity;

import java.io.File;
import java.util.List;

class PhotoLoadThread extends Thread {
    final String path;
    final PhotoFragmentLayoutlib fragment;

    PhotoLoadThread(PhotoFragmentLayoutlib fragment, String path) {
        this.fragment = fragment;
        this.path = path;
    }

    @Override
    public void run() {
        Activity activity = fragment.getActivity();
        // A detached fragment has no activity, so loading stops here.
        if (activity == null) {
            return;
        }
        // The folder map is keyed by File, so path must match a key's path exactly. A folder that
        // is not in the map gives null.
        List<MediaData> mediaDataList = (List) MediaLoader.loadFolderMap(activity).get(new File(path));
        activity.runOnUiThread(new PhotoLoadedRunnable(this, mediaDataList));
    }
}
