/*
 * Queries the media store for image file paths sorted by modification time, newest first, and
 * files each path under its parent folder. The map is a LinkedHashMap filled in cursor order, so
 * folders come out ordered by their newest image and each folder's list stays newest first.
 */
package com.nordetix.image.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.nordetix.apps.bean.ScheduledApp;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups the device's images, as the media store lists them (newest first), by their folder.
 * Each image is held in a ScheduledApp whose name is the image path.
 */
public class ImageDirScanner {

    public static Map<File, List<ScheduledApp>> scanImageDirs(Context context) {
        Map<File, List<ScheduledApp>> dirs = new LinkedHashMap<File, List<ScheduledApp>>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // A null cursor gives back the empty map, so callers get a map in every case.
        if (cursor == null) {
            return dirs;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                File dir = new File(path).getParentFile();
                List<ScheduledApp> images = dirs.get(dir);
                if (images == null) {
                    images = new ArrayList<ScheduledApp>();
                    dirs.put(dir, images);
                }
                // images.size() is read before the add, so it is the image's position in its
                // folder: 0 for the newest image, then 1, 2 and so on.
                images.add(new ScheduledApp(images.size(), path, null, 0, 0));
            }
        } finally {
            // Closed in finally, so the cursor is released even when reading a row throws.
            cursor.close();
        }
        return dirs;
    }
}
