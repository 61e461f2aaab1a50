/*
 * Mutable record of one download's state, byte count and percent, created by DownloadStateStore
 * and updated in place through its methods.
 */
package com.nordetix.nocrop.fonts;

public class DownloadEntry {

    public DownloadState state;
    public int downloadedBytes;

    public int percent;
    final DownloadStateStore owner;

    public DownloadEntry(DownloadStateStore owner, int percent) {
        this.owner = owner;
        state = DownloadState.UNDOWN;
        downloadedBytes = 0;
        this.percent = percent;
    }
}
