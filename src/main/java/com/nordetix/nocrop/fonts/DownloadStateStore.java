/*
 * Process-wide store of download entries keyed by id, reached through the instance that
 * getInstance creates on first call. setProgress creates an entry on first use, while update only
 * changes entries that already exist.
 */
package com.nordetix.nocrop.fonts;

import java.util.HashMap;

public class DownloadStateStore {

    private static DownloadStateStore instance;

    private HashMap<String, DownloadEntry> entries;

    private DownloadStateStore() {
        entries = new HashMap<>();
    }

    public void update(String key, DownloadState state, int bytes, ProgressListener listener) {
        DownloadEntry entry = entries.get(key);
        // Unknown keys are ignored, so setProgress must have created the entry first.
        if (entry == null)
            return;

        entry.state = state;
        entry.downloadedBytes = bytes;
        if (listener != null)
            listener.onProgressChanged(key, entry.percent);
    }

    public void setProgress(String id, int percent) {
        DownloadEntry entry = entries.get(id);
        if (entry != null) {
            entry.percent = percent;
        } else {
            entries.put(id, new DownloadEntry(this, percent));
        }
    }

    public DownloadEntry getEntry(String id) {
        return entries.get(id);
    }

    public void clear() {
        entries.clear();
    }

    public static DownloadStateStore getInstance() {
        if (instance == null)
            instance = new DownloadStateStore();
        return instance;
    }
}
