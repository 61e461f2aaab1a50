/*
 * Converts ImageDirScanner's folder map into MediaData lists, taking each ScheduledApp's name as
 * the image path.
 */
package com.nordetix.layoutlib.util;

import android.content.Context;

import com.nordetix.apps.bean.ScheduledApp;
import com.nordetix.image.util.ImageDirScanner;
import com.nordetix.layoutlib.bean.MediaData;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's images, as the media store lists them (newest first), grouped by their folder.
 */
public class MediaLoader {

    public static Map<File, List<MediaData>> loadFolderMap(Context context) {
        // Filling a LinkedHashMap in the scanner's order keeps folders newest first.
        Map<File, List<MediaData>> folders = new LinkedHashMap<File, List<MediaData>>();
        for (Map.Entry<File, List<ScheduledApp>> dir : ImageDirScanner.scanImageDirs(context).entrySet()) {
            List<MediaData> images = new ArrayList<MediaData>();
            for (ScheduledApp image : dir.getValue()) {
                // Each folder's images keep the scanner's newest-first order.
                images.add(new MediaData(image.getName()));
            }
            folders.put(dir.getKey(), images);
        }
        return folders;
    }
}
