/*
 * Deletes a single regular file by path and tells whether a directory has at least one entry.
 */
package com.nordetix.layoutlib.util;

import android.text.TextUtils;

import java.io.File;

public class FileUtils {
    public static void deleteFile(String path) {
        File file = new File(path);
        if ((file != null) && (file.isFile()))
            file.delete();
    }

    public static boolean isDirectoryNotEmpty(String path) {
        boolean result = false;
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            // list gives null for a missing or non-directory path; the checks below turn that into
            // false.
            String[] children = file.list();
            if ((file.exists()) && (file.isDirectory()) && (children != null) && (children.length > 0))
                result = true;
        }
        return result;
    }
}
