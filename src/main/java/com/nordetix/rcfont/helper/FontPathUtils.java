package com.nordetix.rcfont.helper;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;

import org.apache.http.util.EncodingUtils;

public class FontPathUtils {
	public static String getPath(Uri uri, Context context) {
		String path = "";
		if (Build.VERSION.SDK_INT < 19) {
			if (uri.getScheme().toString().compareTo("content") == 0) {
				Cursor cursor = context.getContentResolver().query(uri,
						new String[] { "_data" }, null, null, null);
				if (cursor != null && cursor.moveToFirst()) {
					path = cursor.getString(0);
				}
				if (cursor != null) {
					cursor.close();
				}
			} else if (uri.getScheme().toString().compareTo("file") == 0) {
				String temp = uri.toString();
				path = temp.replace("file://", "");
				// android取得的路径不带mnt
				if (!path.startsWith("/mnt") && new File("/mnt" + path).exists()) {
					path = "/mnt" + path;
				}
			}
		} else {
			path = getRealPathFromUri(context, uri);
		}
		return path;
	}

	/**
	 * Resolves the file path of a document, content or file Uri.
	 */
	@SuppressLint("NewApi")
	public static String getRealPathFromUri(Context context, Uri uri) {
		Uri contentUri = null;
		String filePath = null;
		// Document ids have the form "type:rest". The part before the colon picks the provider
		// table or storage volume.
		if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)) {
			if (isExternalStorageDocument(uri)) { // ExternalStorageProvider
				String[] split = DocumentsContract.getDocumentId(uri).split(":");
				// Only the primary volume is resolved. Other volumes leave filePath null.
				if ("primary".equalsIgnoreCase(split[0])) {
					filePath = Environment.getExternalStorageDirectory() + "/"
							+ split[1];
				}
			} else if (isDownloadsDocument(uri)) { // DownloadsProvider
				String documentId = DocumentsContract.getDocumentId(uri);
				try {
					Uri downloadUri = ContentUris.withAppendedId(Uri
							.parse("content://downloads/public_downloads"), Long
							.valueOf(documentId));
					filePath = getDataColumn(context, downloadUri, null, null);
				} catch (NumberFormatException e) {
					// Non-numeric document ids are not resolved and leave filePath null.
				}
			} else if (isMediaDocument(uri)) { // MediaProvider
				String[] split = DocumentsContract.getDocumentId(uri).split(":");
				String type = split[0];
				if ("image".equals(type)) {
					contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				} else if ("video".equals(type)) {
					contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				} else if ("audio".equals(type)) {
					contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				}
				// With an unknown media type, contentUri stays null and filePath is left
				// null.
				if (contentUri != null) {
					filePath = getDataColumn(context, contentUri, "_id=?",
							new String[] { split[1] });
				}
			}
		} else if ("content".equalsIgnoreCase(uri.getScheme())) {
			filePath = getDataColumn(context, uri, null, null);
		} else if ("file".equalsIgnoreCase(uri.getScheme())) {
			filePath = uri.getPath();
		}
		return filePath;
	}

	/**
	 * @param uri
	 *            The Uri to query.
	 * @param selection
	 *            (Optional) Filter used in the query.
	 * @param selectionArgs
	 *            (Optional) Selection arguments used in the query.
	 * @return The value of the _data column, which is typically a file path.
	 */
	public static String getDataColumn(Context context, Uri uri,
			String selection, String[] selectionArgs) {
		Cursor cursor = null;
		final String column = "_data";
		final String[] projection = { column };
		try {
			cursor = context.getContentResolver().query(uri, projection,
					selection, selectionArgs, null);
			// Returns null when there is no cursor or no rows. The finally block still closes the
			// cursor.
			if (cursor == null)
				return null;
			if (!cursor.moveToFirst())
				return null;
			final int column_index = cursor.getColumnIndexOrThrow(column);
			return cursor.getString(column_index);
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}

	/**
	 * @param uri
	 *            The Uri to check.
	 * @return Whether the Uri authority is ExternalStorageProvider.
	 */
	public static boolean isExternalStorageDocument(Uri uri) {
		return "com.android.externalstorage.documents".equals(uri
				.getAuthority());
	}

	/**
	 * @param uri
	 *            The Uri to check.
	 * @return Whether the Uri authority is DownloadsProvider.
	 */
	public static boolean isDownloadsDocument(Uri uri) {
		return "com.android.providers.downloads.documents".equals(uri
				.getAuthority());
	}

	/**
	 * @param uri
	 *            The Uri to check.
	 * @return Whether the Uri authority is MediaProvider.
	 */
	public static boolean isMediaDocument(Uri uri) {
		return "com.android.providers.media.documents".equals(uri.getAuthority());
	}

	/**
	 * A null file counts as missing.
	 */
	public static boolean isFileMissing(File file) {
		return file == null || !file.exists();
	}

	public static void deleteFile(String path) {
		File file = new File(path);
		// Only regular files are deleted. Directories are left alone, and the delete result is
		// ignored.
		if (file != null && file.isFile()) {
			file.delete();
		}
	}

	/**
	 * Reads the whole file as UTF-8. Returns "" if anything fails.
	 */
	public static String readFileToString(String path) {
		String result = "";
		try {
			FileInputStream fis = new FileInputStream(path);
			byte[] buffer = new byte[fis.available()];
			fis.read(buffer);
			result = EncodingUtils.getString(buffer, "UTF-8");
			fis.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static boolean isExternalStorageMounted() {
		final String state = Environment.getExternalStorageState();
		// Only MEDIA_MOUNTED counts, so read-only storage is treated as not mounted.
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		}
		return false;
	}
}
