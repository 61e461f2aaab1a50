/*
 * Computes a file's MD5 as a lowercase hex string by streaming the file through MessageDigest in 8
 * KB blocks and then formatting the digest bytes.
 */
package com.nordetix.fontphoto.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5计算工具
 */

public class Md5Utils {
	
	/**
	 * 获得文件的md5 
	 * @param file
	 * @return md5，出错时为null
	 */
	public static String getFileMd5(File file) {
		// Returns marker strings, not null, for a missing file or a directory, so callers must
		// tell them apart from a real 32-character hash. Null means a read or algorithm error.
		if (!file.exists()) {
			return "no exists";
		} else if (file.isDirectory()) {
			return "is directory";
		}

		MessageDigest digest = null;
		FileInputStream in = null;
		byte buffer[] = new byte[8192];
		int len;
		try {
			digest = MessageDigest.getInstance("MD5");
			in = new FileInputStream(file);
			while ((len = in.read(buffer)) != -1) {
				digest.update(buffer, 0, len);
			}
			return toHexString(digest.digest());
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return null;
	}

	/**
	 * 获得文件的md5 
	 * @param path 文件的路径
	 */
	public static String getFileMd5ByPath(String path) {
		return getFileMd5(new File(path));
	}
	
	/**
	 * 数组转16进制字符串
	 * @param digest
	 */
	public static String toHexString(byte[] digest) {
		char[] hex = new char[] { '0', '1', '2', '3', '4', '5', '6',
				'7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
		char[] cs = new char[digest.length * 2];

		for (int i = 0; i < digest.length; i++) {
			byte by = digest[i];
			// The high nibble comes first and is masked so a negative byte works, so 0xAB gives
			// "ab".
			cs[i * 2] = hex[(by >>> 4) & 15];
			cs[i * 2 + 1] = hex[by & 15];
		}

		return new String(cs);
	}
}
