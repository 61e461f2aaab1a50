/*
 * Shared screen sizes and storage paths for the layout library. The paths are built from the
 * external storage root when the class loads. zipSaveDir stays mutable so that
 * LayoutLibInitializer can point it at app-specific storage.
 */
package com.nordetix.layoutlib;

import android.os.Environment;

public class LayoutConstants {

	/*screen size*/
	public static int screenWidthSmall=800;
    public static int screenWidth = 1080;
    public static int screenHeight = 1440;
    public static int screenHeightSmall=1080;
    
    /* dir path */
    public static final String baseDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/LayoutLib/";
    /**
     * baseDir already ends with a slash, so this path contains a double slash, which java.io.File
     * normalizes.
     */
    public static final String cacheDir = baseDir + "/.cache/";
    public static final String imageLoadDir = baseDir + "/.imageload/";
    public static final String imageCacheDir = baseDir + ".imagecache";
    public static final String afinalDir = baseDir + ".afinal";
    public static String zipSaveDir = baseDir + ".zipsave";
	public static String galleryDir = baseDir + "pisc_gallarys";


    public static String wallpaperUrl = "http://api.example/StickerWeb/3d/wallpaper.do";
}
