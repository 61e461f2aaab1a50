/*
 * Checks whether external storage is mounted, as DeviceUtil.isExternalStorageMounted also does.
 */
package com.nordetix.fontphoto.util;

import android.os.Environment;

/**
 * SD卡相关的辅助类
 */
public class SdCardUtil {
	
	/**
	 * 判断SD卡是否已经挂载
	 * @return
	 */
	public static boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

}
