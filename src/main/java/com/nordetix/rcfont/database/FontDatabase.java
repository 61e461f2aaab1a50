/*
 * Keeps one row per font in the SQLite table font_sticker and converts those rows to and from
 * FontBean2. Callers get the shared helper from getInstance. They then use saveFont to insert or
 * update by font id, getFont to load one font, and the two list queries to filter on a flag. Every
 * public method is synchronized and closes the database in a finally block, so each step of a
 * chained call such as saveFont reopens it through getWritableDatabase. Both boolean flags are
 * stored inverted: true is written as 0 and false as 1, and every reader maps 0 back to true.
 */
package com.nordetix.rcfont.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.nordetix.rcfont.model.FontBean2;

import java.util.ArrayList;

//字体表
public class FontDatabase extends SQLiteOpenHelper {

    /**
     * Created lazily by getInstance; every caller then shares this one helper and its synchronized
     * methods.
     */
    private static FontDatabase mFont;

    private FontDatabase(Context context) {
        super(context, "font_sticker.db", null, 1);
    }

    /**
     * Builds the helper on the first call only; a Context passed on any later call is ignored.
     */
    public static FontDatabase getInstance(Context context) {
        if (mFont == null) {
            mFont = new FontDatabase(context);
        }
        return mFont;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS font_sticker" +
                "(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "font_id INTEGER," +
                "is_download INTEGER," +
                "is_local INTEGER," +
                "download_path VARCHAR," +
                "preview_url VARCHAR," +
                "unzip_name VARCHAR," +
                "config_path VARCHAR," +
                "md5 VARCHAR" +
                ")");

        // getFont, updateFont and saveFont all look rows up by font_id rather than by _id, which
        // is what this index serves.
        sqLiteDatabase.execSQL("CREATE INDEX if not exists index_appId ON font_sticker(font_id)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    /**
     * Adds a row without checking for an existing font_id, so calling it directly for a stored
     * font leaves two rows; saveFont looks the id up first to avoid that.
     */
    public synchronized void insertFont(FontBean2 bean) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            ContentValues cv = new ContentValues();
            cv.put("font_id", bean.getFontId());
            cv.put("download_path", bean.getDownloadUrl());
            // Inverted flag: isDownload true becomes 0 and false becomes 1.
            cv.put("is_download", bean.isDownload() ? 0 : 1);
            cv.put("preview_url", bean.getPreviewUrl());
            cv.put("md5", bean.getMd5());
            cv.put("unzip_name", bean.getUnZipName());
            cv.put("config_path", bean.getConfigPath());
            cv.put("is_local", bean.isLocal() ? 0 : 1);
            db.insert("font_sticker", null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    /**
     * Upsert keyed by font id. With no stored row, the bean is inserted as it is; otherwise the
     * stored row is loaded, overwritten through copyFrom and written back. Because copyFrom skips
     * isLocal, configPath and unZipName, an update keeps the stored values of those three columns
     * whatever the new bean holds.
     */
    public synchronized void saveFont(FontBean2 bean) {
        Log.e("updateFont", "===" + bean.toString());
        FontBean2 temp = getFont(bean.getFontId());
        if (temp == null) {
            insertFont(bean);
        } else {
            temp.copyFrom(bean);
            updateFont(temp);
        }
    }

    /**
     * Writes every column of each row whose font_id matches, so duplicate rows left by direct
     * insertFont calls all get the same values.
     */
    private synchronized void updateFont(FontBean2 bean) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            ContentValues cv = new ContentValues();
            cv.put("font_id", bean.getFontId());
            cv.put("download_path", bean.getDownloadUrl());
            cv.put("is_download", bean.isDownload() ? 0 : 1);
            cv.put("is_local", bean.isLocal() ? 0 : 1);
            cv.put("preview_url", bean.getPreviewUrl());
            cv.put("config_path", bean.getConfigPath());
            cv.put("md5", bean.getMd5());
            cv.put("unzip_name", bean.getUnZipName());
            db.update("font_sticker", cv, "font_id=?", new String[]{String.valueOf(bean.getFontId())});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    /**
     * Returns the first row for fontId, or null when there is none. The id is an int and is placed
     * into the SQL text directly. If reading the row throws, the bean built so far, which is null
     * or partly filled, is returned at once, and the outer finally still closes the database.
     */
    public synchronized FontBean2 getFont(int fontId) {
        SQLiteDatabase db = getWritableDatabase();
        String sql = "SELECT * FROM font_sticker where font_id = " + fontId;
        Cursor cursor = null;
        FontBean2 bean = null;
        try {
            try {
                cursor = db.rawQuery(sql, null);
                // moveToFirst is false on an empty result, so bean stays null.
                if (cursor != null && cursor.moveToFirst()) {
                    bean = new FontBean2();
                    bean.setFontId(cursor.getInt(cursor.getColumnIndex("font_id")));
                    bean.setDownloadUrl(cursor.getString(cursor.getColumnIndex("download_path")));
                    bean.setDownload(cursor.getInt(cursor.getColumnIndex("is_download")) == 0);
                    bean.setLocal(cursor.getInt(cursor.getColumnIndex("is_local")) == 0);
                    bean.setUnZipName(cursor.getString(cursor.getColumnIndex("unzip_name")));
                    bean.setMd5(cursor.getString(cursor.getColumnIndex("md5")));
                    bean.setPreviewUrl(cursor.getString(cursor.getColumnIndex("preview_url")));
                    bean.setConfigPath(cursor.getString(cursor.getColumnIndex("config_path")));
                }
            } catch (Exception e) {
                e.printStackTrace();
                return bean;
            }
            try {
                if (cursor != null)
                    cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            db.close();
        }
        return bean;
    }

    /**
     * Lists the rows whose is_download matches the flag, using the same inverted mapping for the
     * argument: passing true selects rows stored with 0. An empty table gives an empty list, and a
     * query that throws gives the rows read so far, never null.
     */
    public synchronized ArrayList<FontBean2> getDownloadFonts(boolean isDownload) {
        SQLiteDatabase db = getReadableDatabase();
        ArrayList<FontBean2> beans = new ArrayList<FontBean2>();
        try {
            Cursor cursor = db.query("font_sticker", null, "is_download=?", new String[]{String.valueOf(isDownload ? 0 : 1)}, null, null, null);
            while (cursor.moveToNext()) {
                FontBean2 bean = new FontBean2();
                bean.setFontId(cursor.getInt(cursor.getColumnIndex("font_id")));
                bean.setDownloadUrl(cursor.getString(cursor.getColumnIndex("download_path")));
                bean.setPreviewUrl(cursor.getString(cursor.getColumnIndex("preview_url")));
                bean.setDownload(cursor.getInt(cursor.getColumnIndex("is_download")) == 0);
                bean.setLocal(cursor.getInt(cursor.getColumnIndex("is_local")) == 0);
                bean.setMd5(cursor.getString(cursor.getColumnIndex("md5")));
                bean.setUnZipName(cursor.getString(cursor.getColumnIndex("unzip_name")));
                bean.setConfigPath(cursor.getString(cursor.getColumnIndex("config_path")));
                beans.add(bean);
            }
            if (cursor != null)
                cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return beans;
    }

    /**
     * Works like getDownloadFonts but filters on is_local; passing false selects rows stored with
     * 1.
     */
    public synchronized ArrayList<FontBean2> getLocalFonts(boolean isLocal) {
        SQLiteDatabase db = getReadableDatabase();
        ArrayList<FontBean2> beans = new ArrayList<FontBean2>();
        try {
            Cursor cursor = db.query("font_sticker", null, "is_local=?", new String[]{String.valueOf(isLocal ? 0 : 1)}, null, null, null);
            while (cursor.moveToNext()) {
                FontBean2 bean = new FontBean2();
                bean.setFontId(cursor.getInt(cursor.getColumnIndex("font_id")));
                bean.setDownloadUrl(cursor.getString(cursor.getColumnIndex("download_path")));
                bean.setPreviewUrl(cursor.getString(cursor.getColumnIndex("preview_url")));
                bean.setDownload(cursor.getInt(cursor.getColumnIndex("is_download")) == 0);
                bean.setLocal(cursor.getInt(cursor.getColumnIndex("is_local")) == 0);
                bean.setMd5(cursor.getString(cursor.getColumnIndex("md5")));
                bean.setUnZipName(cursor.getString(cursor.getColumnIndex("unzip_name")));
                bean.setConfigPath(cursor.getString(cursor.getColumnIndex("config_path")));
                beans.add(bean);
            }
            if (cursor != null)
                cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return beans;
    }
}
