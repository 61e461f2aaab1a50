/*
 * Static setters that overwrite the zip-save and gallery paths in PhotoPipConfig, affecting every
 * later reader of those fields.
 */
package com.nordetix.photopiplib;

public class PhotoPipPathSetter {
    public static void setZipSaveDir(String path){
        PhotoPipConfig.zipSaveDir = path;
    }
    public static void setGalleryDir(String path){
        PhotoPipConfig.galleryDir = path;
    }
}
