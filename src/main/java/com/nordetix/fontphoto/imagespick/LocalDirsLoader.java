/*
 * Runs the image folder scan off the UI thread and, if the fragment's activity is still alive,
 * posts the result to the UI thread through DirsUpdateRunnable, so only the UI thread touches the
 * adapter.
 */
package com.nordetix.fontphoto.imagespick;

import com.nordetix.apps.bean.ScheduledApp;
import com.nordetix.image.util.ImageDirScanner;

import android.app.Activity;

import java.io.File;
import java.util.List;
import java.util.Map;

class LocalDirsLoader extends Thread {

    final LocalImageDirsFragment fragment;

    LocalDirsLoader(LocalImageDirsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            if (fragment.activity != null && !fragment.activity.isFinishing()) {
                Map<File, List<ScheduledApp>> dirMap = ImageDirScanner.scanImageDirs(
                        fragment.getActivity()
                );
                // Read again after the scan, which can take time; the result is posted only if an
                // activity is still set.
                Activity activity = fragment.activity;
                if (dirMap != null && activity != null) {
                    activity.runOnUiThread(new DirsUpdateRunnable(this, dirMap));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
