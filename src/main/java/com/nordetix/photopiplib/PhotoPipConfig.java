/*
 * Holds the library's storage paths and image size settings as static fields. The final paths are
 * built once, when the class loads, from the external storage directory. The zip-save and gallery
 * paths default to folders under rootDir and stay mutable, so PhotoPipPathSetter can replace them.
 */
package com.nordetix.photopiplib;

import android.os.Environment;

/**
 * app 相关配置
 *
 */
public class PhotoPipConfig {

    public static final String rootDir =  Environment.getExternalStorageDirectory().getAbsolutePath() + "/PhotoPIPLib/";
    public static final String cacheDir =  PhotoPipConfig.rootDir + "/.cache/";
    public static final String imageLoadDir =  PhotoPipConfig.rootDir + "/.imageload/";
    public static final String imageCacheDir =  PhotoPipConfig.rootDir + ".imagecache";
    public static final String afinalDir = PhotoPipConfig.rootDir + ".afinal";

    public static String zipSaveDir = PhotoPipConfig.rootDir + ".zipsave";
    public static String galleryDir = PhotoPipConfig.rootDir + "pisc_gallarys";

    //<editor-fold desc="图片分辨率修改">
    //辅助宽高配置
    public static int imageWidthSmall = 800;
    public static int imageWidth = 1080;
    public static int imageHeight = 1440;
    public static int imageHeightSmall = 1080;
    //</editor-fold>

}
