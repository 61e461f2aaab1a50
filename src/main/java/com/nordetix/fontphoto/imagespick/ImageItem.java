package com.nordetix.fontphoto.imagespick;

public class ImageItem {
    private com.dropbox.client2.e entry;
    /**
     * True while a ThumbnailLoader runs for this item; getView reads it to avoid duplicate loads.
     */
    private boolean loading = false;

    public com.dropbox.client2.e getEntry() {
        return entry;
    }

    public void setEntry(com.dropbox.client2.e entry) {
        this.entry = entry;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

}
