/*
 * Reads and copies files under the local dropbox.root folder instead of calling the Dropbox
 * servers, so the session is only held and never used.
 */
package com.dropbox.client2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dropbox.client2.exception.DropboxException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stands in for the Dropbox Core SDK's DropboxAPI (SDK v1, not served): a small working
 * replacement over a folder on this machine, named by the system property dropbox.root, which
 * plays the Dropbox root "/". Metadata lists the folder, thumbnails are scaled PNGs of the image
 * files, and getFile copies a file with progress. Only the members the app calls.
 */
public class DropboxAPI<SESS_T> {
    private final SESS_T session;

    public DropboxAPI(SESS_T session) {
        this.session = session;
    }

    public SESS_T getSession() {
        return session;
    }

    /**
     * fileLimit, hash and rev are ignored here, while the real SDK uses them to cap a listing,
     * skip an unchanged folder and pick a revision.
     */
    public Entry metadata(String path, int fileLimit, String hash, boolean list, String rev) throws DropboxException {
        File file = local(path);
        if (!file.exists()) {
            throw new DropboxException("Not found: " + path);
        }
        Entry entry = entry(file, path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path);
        if (list && entry.isDir) {
            File[] children = file.listFiles();
            Arrays.sort(children);
            entry.contents = new ArrayList<Entry>();
            for (File child : children) {
                entry.contents.add(entry(child, ("/".equals(entry.path) ? "" : entry.path) + "/" + child.getName()));
            }
        }
        return entry;
    }

    public void getFile(String path, String rev, OutputStream os, ProgressListener listener) throws DropboxException {
        File file = local(path);
        try {
            InputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int n;
                while ((n = in.read(buffer)) > 0) {
                    os.write(buffer, 0, n);
                    done += n;
                    if (listener != null) {
                        listener.onProgress(done, file.length());
                    }
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new DropboxException(e.getMessage());
        }
    }

    public DropboxInputStream getThumbnailStream(String path, ThumbSize size, ThumbFormat format) throws DropboxException {
        String file = local(path).getPath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file, options);
        // Dropbox fits its thumbnail within the size, but this only samples down by a power of
        // two: a 1000-pixel image gives 1000/256=3, decoded at 2, so 500 pixels.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / size.pixels);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file, options);
        if (bitmap == null) {
            throw new DropboxException("No thumbnail: " + path);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        return new DropboxInputStream(new ByteArrayInputStream(png.toByteArray()));
    }

    private static File local(String path) {
        return new File(System.getProperty("dropbox.root", "dropbox"), path);
    }

    private static Entry entry(File file, String path) {
        Entry entry = new Entry();
        entry.path = path;
        entry.isDir = file.isDirectory();
        entry.bytes = file.length();
        entry.thumbExists = !entry.isDir && file.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|bmp|tiff?)");
        return entry;
    }

    /** A file or folder: its Dropbox path, size and, for a listed folder, its contents. */
    public static class Entry {
        public long bytes;
        public String icon;
        public boolean isDir;
        public String path;
        public boolean thumbExists;
        public List<Entry> contents;

        public String fileName() {
            return path.substring(path.lastIndexOf('/') + 1);
        }

        /** The folder holding this entry; "" for the root. */
        public String parentPath() {
            if ("/".equals(path)) {
                return "";
            }
            int slash = path.lastIndexOf('/');
            return slash == 0 ? "/" : path.substring(0, slash);
        }
    }

    public static class DropboxInputStream extends FilterInputStream {
        DropboxInputStream(InputStream in) {
            super(in);
        }
    }

    public enum ThumbSize {
        ICON_256x256(256);

        final int pixels;

        ThumbSize(int pixels) {
            this.pixels = pixels;
        }
    }

    public enum ThumbFormat {
        PNG
    }
}
