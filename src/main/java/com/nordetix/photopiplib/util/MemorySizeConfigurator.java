package com.nordetix.photopiplib.util;

import android.content.Context;

import com.nordetix.layoutlib.LayoutConstants;
import com.nordetix.layoutlib.util.ImageSizeManager;
import com.nordetix.photopiplib.PhotoPipConfig;

/**
 * Sets the editor's sizes from the template store's (ImageSizeManager): the base size follows the
 * max heap, and the canvas and output side (imageHeightSmall) is the save size the user chose on
 * the download screen ("savesize"), else the base size.
 */
public class MemorySizeConfigurator {

    public static void configureSizes(Context context) {
        ImageSizeManager.initSizes(context);
        PhotoPipConfig.imageWidthSmall = LayoutConstants.screenWidthSmall;
        PhotoPipConfig.imageWidth = LayoutConstants.screenWidth;
        PhotoPipConfig.imageHeight = LayoutConstants.screenHeight;
        PhotoPipConfig.imageHeightSmall = LayoutConstants.screenHeightSmall;
    }
}
