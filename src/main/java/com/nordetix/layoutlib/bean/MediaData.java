package com.nordetix.layoutlib.bean;

import java.io.Serializable;

/**
 * One image of the media store, by its file path. Serializable: lists of them go to the viewer in
 * an intent.
 */
public class MediaData implements Serializable {
    private final String path;

    public MediaData(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
