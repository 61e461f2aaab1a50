/*
 * Resolves a content or file Uri to a file-system path, or null when it cannot. getFilePath maps
 * document URIs from the external storage, downloads and media providers to a path or a provider
 * query, and otherwise queries a content URI directly or takes a file URI's path. getDataColumn
 * runs those queries for the "_data" column; the three is-methods only compare the authority.
 */
package com.nordetix.layoutlib.util;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class UriPathUtils {
    @SuppressLint({"NewApi"})
    public static String getFilePath(Context context, Uri uri) {
        // URIs starting with this photos content prefix skip every branch below and return null.
        boolean isGooglePhotosUri = uri.toString().startsWith("content://com.google.android.apps.photos.content");
        String path = null;
        if (!isGooglePhotosUri)
            if ((Build.VERSION.SDK_INT >= 19) && (DocumentsContract.isDocumentUri(context, uri))) {
                Uri downloadUri;
                if (isExternalStorageDocument(uri)) {
                    // A document id like "primary:Pictures/a.jpg" gives "Pictures/a.jpg" under the
                    // external storage root; other volumes leave the path null.
                    String[] split = DocumentsContract.getDocumentId(uri).split(":");
                    if ("primary".equalsIgnoreCase(split[0]))
                        path = Environment.getExternalStorageDirectory() + "/" + split[1];
                } else if (isDownloadsDocument(uri)) {
                    // A downloads document id that is not numeric leaves the path null.
                    try {
                        Long id = Long.valueOf(DocumentsContract.getDocumentId(uri));
                        // Id 42 is appended to the public downloads URI, and that row is then
                        // queried for its data column.
                        downloadUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), id.longValue());
                        path = getDataColumn(context, downloadUri, null, null);
                    } catch (NumberFormatException e) {
                    }
                } else if (isMediaDocument(uri)) {
                    // An id like "image:17" picks the images table and queries the row whose _id
                    // is 17.
                    String[] mediaSplit = DocumentsContract.getDocumentId(uri).split(":");
                    Uri contentUri = null;
                    if ("image".equals(mediaSplit[0]))
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    else if ("video".equals(mediaSplit[0]))
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    else if ("audio".equals(mediaSplit[0]))
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    // An unknown media type leaves the path null.
                    if (contentUri != null)
                        path = getDataColumn(context, contentUri, "_id=?", new String[]{mediaSplit[1]});
                }
            } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                Uri queryUri = uri;
                // Other content URIs are queried as they are, with no selection.
                path = getDataColumn(context, queryUri, null, null);
            } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                path = uri.getPath();
            }

        return path;
    }

    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String[] projection = {"_data"};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            // A null cursor or an empty result gives null; the finally block closes the cursor on
            // every path, including when the column lookup throws.
            if (cursor == null) {
                return null;
            } else if (!cursor.moveToFirst()) {
                return null;
            } else {
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }
}
