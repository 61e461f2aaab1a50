/*
 * Holds the file behind a shared image in one of two slots, chosen by whether it is local or
 * downloaded.
 */
package com.nordetix.rcfont.model;

import java.io.File;
import java.io.Serializable;

public class ShareImageInfo implements Serializable {
    private File downloadFile;
    private File localFile;

    public void setDownloadFile(File downloadFile) {
        this.downloadFile = downloadFile;
    }

    public void setLocalFile(File localFile) {
        this.localFile = localFile;
    }

    /**
     * Only the chosen slot is replaced; the other keeps any earlier file.
     */
    public void setFile(File file, boolean isLocal) {
        if (isLocal) {
            setLocalFile(file);
        } else {
            setDownloadFile(file);
        }
    }
}
