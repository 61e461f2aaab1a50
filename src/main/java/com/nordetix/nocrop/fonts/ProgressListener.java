/*
 * Callback receiving a download's key and its stored percent from DownloadStateStore.update.
 */
package com.nordetix.nocrop.fonts;

public interface ProgressListener {

    void onProgressChanged(String uri, int percent);
}
