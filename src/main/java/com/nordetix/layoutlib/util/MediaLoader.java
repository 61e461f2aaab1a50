package com.nordetix.layoutlib.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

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
        Map<File, List<MediaData>> folders = new LinkedHashMap<File, List<MediaData>>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor == null) {
            return folders;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                File folder = new File(path).getParentFile();
                List<MediaData> images = folders.get(folder);
                if (images == null) {
                    images = new ArrayList<MediaData>();
                    folders.put(folder, images);
                }
                images.add(new MediaData(path));
            }
        } finally {
            cursor.close();
        }
        return folders;
    }
}
