package com.nordetix.photopiplib.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nordetix.photopiplib.PhotoPipConfig;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Reads a downloaded template, unzipped into PhotoPipConfig.zipSaveDir/dirName: its config.json
 * and its images. Layers recycle the bitmaps they are given, so each call decodes afresh and
 * nothing is cached, whatever useCache asks.
 */
public class AssetLoader {
    public static final String CONFIG_NAME = "config.json";

    private static File templateFile(String dirName, String fileName) {
        return new File(new File(PhotoPipConfig.zipSaveDir, dirName), fileName);
    }

    /**
     * The text of the template's config.json. The last flag is false from every caller.
     */
    public static String loadDrawData(Context context, String dirName, boolean useCache, boolean fromAssets) throws IOException {
        return new String(Files.readAllBytes(templateFile(dirName, CONFIG_NAME).toPath()), StandardCharsets.UTF_8);
    }

    /**
     * The template image at full size (block shapes are hit-tested in the 1080 space), or null when
     * it is missing or can't be decoded.
     */
    public static Bitmap loadBitmap(Context context, String dirName, String fileName, boolean useCache) {
        if (fileName == null) {
            return null;
        }
        return BitmapFactory.decodeFile(templateFile(dirName, fileName).getPath());
    }
}
