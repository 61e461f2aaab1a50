package com.nordetix.layoutlib.util;

import android.content.Context;
import android.net.Uri;

import com.nordetix.layoutlib.LayoutConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * For a picked image that has no file path (a document or a cloud photo): copies its content into
 * a file under LayoutConstants.cacheDir and gives that file's path, or null when it can't be read.
 */
public class DocumentPathResolver {

    public static String resolvePath(Uri uri, Context context) {
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            File dir = new File(LayoutConstants.cacheDir);
            dir.mkdirs();
            File file = new File(dir, "picked" + System.currentTimeMillis());
            OutputStream out;
            try {
                out = new FileOutputStream(file);
            } catch (Exception e) {
                in.close();
                throw e;
            }
            try {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
