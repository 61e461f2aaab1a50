package com.nordetix.photopiplib.util;

import android.content.Context;

import com.nordetix.photopiplib.PhotoPipConfig;

/**
 * Sets the editor's sizes as the template store's ImageSizeManager does: the base size follows the
 * max heap, and the canvas and output side (imageHeightSmall) is the save size the user chose on
 * the download screen ("savesize" in the "LAYOUTLIB" preferences), else the base size.
 */
public class MemorySizeConfigurator {

    public static void configureSizes(Context context) {
        int totalMemory = (int) (Runtime.getRuntime().maxMemory() / 1024 / 1024);
        int value;
        if (totalMemory > 256) {
            value = 1440;
        } else if (totalMemory > 128) {
            value = 1280;
        } else if (totalMemory > 64) {
            value = 1080;
        } else if (totalMemory >= 48) {
            value = 800;
        } else if (totalMemory > 32) {
            value = 640;
        } else {
            value = 480;
        }
        PhotoPipConfig.imageWidthSmall = (int) (0.8f * value);
        PhotoPipConfig.imageWidth = value;
        PhotoPipConfig.imageHeight = (int) (1.2f * value);
        int saveSize = context.getSharedPreferences("LAYOUTLIB", Context.MODE_PRIVATE).getInt("savesize", 0);
        PhotoPipConfig.imageHeightSmall = saveSize > 0 ? saveSize : value;
    }
}
