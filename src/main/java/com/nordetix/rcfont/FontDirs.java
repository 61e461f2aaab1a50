/*
 * Defines the app's storage paths, most of them under a LayoutLib folder on external storage, and
 * creates them on demand. initDirectories makes each working directory and drops a .nomedia marker
 * in it. The gallery save directory is created without a marker.
 */
package com.nordetix.rcfont;

import android.os.Environment;

import com.nordetix.layoutlib.LayoutConstants;

import java.io.File;
import java.io.IOException;

public class FontDirs {
	/**
	 * Every relative path below is built from this root, with a trailing slash.
	 */
	public static final String rootDir = Environment.getExternalStorageDirectory() + "/LayoutLib/";
	public static final String tempSourceDir = rootDir + ".tempSource";

	public static final String tempImagePath = tempSourceDir + "/tmp.jpg";

	public static final String downloadDir = rootDir + "download";

	public static final String layoutDir = LayoutConstants.zipSaveDir;

	public static final String textUnzipDir = rootDir + ".text_unzip";

	public static final String saveDir = LayoutConstants.galleryDir + "/";

	public static final String imageLoaderDir = rootDir + ".imageloader";

	public static void initDirectories() {
		// layoutDir comes from LayoutConstants, so it may lie outside rootDir; it still gets a
		// .nomedia marker.
		String[] dirs = {rootDir, tempSourceDir, downloadDir, layoutDir, textUnzipDir, imageLoaderDir};
		for (String dir : dirs) {
			File dirFile = new File(dir);
			ensureDir(dirFile);
			// The .nomedia marker keeps media scanners from indexing these working files.
			createNoMediaFile(dirFile);
		}
		// The save directory gets no marker, so images saved there can stay visible to the
		// gallery.
		File saveDirFile=new File(saveDir);
		System.out.println("saveDir init:" + saveDirFile.getAbsolutePath());
		ensureDir(saveDirFile);
	}

	private static void ensureDir(File dir){
		if (!dir.exists()) {
			// The result of mkdirs is ignored; a directory that could not be created shows up only
			// when it is later used.
			dir.mkdirs();
		}
	}

	private static void createNoMediaFile(File dir){
		File nomediaFile = new File(dir,".nomedia");
		if(!nomediaFile.exists()){
			try {
				nomediaFile.createNewFile();
			} catch (IOException e) {
				// A marker that cannot be created is only logged, and setup continues with the
				// next directory.
				e.printStackTrace();
			}
		}
	}
}
