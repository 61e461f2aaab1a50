package com.nordetix.photopiplib.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.nordetix.image.loader.ExifUtils;
import com.nordetix.photopiplib.PhotoPipConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves an edited picture as a JPEG in PhotoPipConfig.galleryDir, named by the current millis, and
 * adds it to the media store, from which the photo list reads.
 */
public class ImageSaver {

    /**
     * The saved file's Uri, or null when it could not be written.
     */
    public static Uri saveBitmap(Context context, Bitmap bitmap) {
        File dir = new File(PhotoPipConfig.galleryDir);
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        ExifUtils.insertIntoAlbum(context, file);
        return Uri.fromFile(file);
    }
}
