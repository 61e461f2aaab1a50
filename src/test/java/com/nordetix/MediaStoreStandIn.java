package com.nordetix;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's media store in the tests: its image rows are the paths in {@link #rows}. A camera
 * intent's file output is scanned first (targetSdkVersion 28): it keeps its file.
 */
public class MediaStoreStandIn extends ContentProvider {
    public static final List<String> rows = new ArrayList<String>();

    /** Registers an empty media store for the running test. */
    public static void install() {
        rows.clear();
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        for (String path : rows) {
            cursor.addRow(new Object[]{path});
        }
        return cursor;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle out = new Bundle();
        out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
        return out;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        rows.add(values.getAsString(MediaStore.Images.Media.DATA));
        return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
    }

    /** As the platform's: the row goes, and its file with it. */
    @Override
    public int delete(Uri uri, String selection, String[] args) {
        boolean removed = rows.remove(args[0]);
        new File(args[0]).delete();
        return removed ? 1 : 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
