/*
 * Pairs a Dropbox entry with a loading flag that ThumbnailLoader sets and clears, so the adapter
 * does not start a second fetch while one runs.
 */
package com.nordetix.fontphoto.imagespick;

import com.dropbox.client2.DropboxAPI;

public class ImageItem {
    private DropboxAPI.Entry entry;
    private boolean loading = false;

    public DropboxAPI.Entry getEntry() {
        return entry;
    }

    public void setEntry(DropboxAPI.Entry entry) {
        this.entry = entry;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

}
