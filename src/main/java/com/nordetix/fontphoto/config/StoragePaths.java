/*
 * Builds every storage path under a FontStudio folder in external storage, once when the class
 * loads. The directory paths end in a slash except cameraDir, so a separator must be added before
 * appending a file name to that one.
 */
package com.nordetix.fontphoto.config;

import android.os.Environment;

public class StoragePaths {

	public final static String rootDir = Environment
			.getExternalStorageDirectory()
			+ "/FontStudio/";

	/* 用于保存贴纸文件 */
	public final static String stickerDir = rootDir + ".sticker/";

	/* 用于保存数据库文件 */
	public final static String databaseFile = rootDir + "databaseFile.db4o";

	/* 用于保存字体文件 */
	public final static String fontsDir = rootDir + ".fonts/";

	/* 相机拍摄的图片缓存文件 */
	public final static String cameraDir = rootDir + ".camera";

	public final static String cropDir = rootDir + "crop/";

	/* 网络缓存目录 */
	public final static String netCacheDir = rootDir + "cachenet/";
	
	/* imageLoader缓存目录 */
	public final static String imageLoaderCacheDir = rootDir + ".imageloadercache/";
}
