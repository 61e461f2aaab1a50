/*
 * Carries a scanned directory map back to the UI thread, where run appends it to the fragment's
 * directory adapter.
 */
package com.nordetix.fontphoto.imagespick;

import java.util.Map;

class DirsUpdateRunnable implements Runnable {

    final LocalDirsLoader loader;
    final Map dirs;

    DirsUpdateRunnable(LocalDirsLoader loader, Map dirs) {
        this.loader = loader;
        this.dirs = dirs;
    }

    @Override
    public void run() {
        loader.fragment.dirAdapter.addDirs(dirs);
    }
}
