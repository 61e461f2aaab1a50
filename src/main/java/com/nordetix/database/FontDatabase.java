/*
 * Keeps one open helper for the whole app and maps font and sticker beans to table rows and back.
 * The save methods copy every bean field into ContentValues and replace the row with that id. The
 * query methods read every column back into new beans, one per row. Row reads and writes run in
 * methods synchronized on the single instance, so a save and a query never interleave. The public
 * sticker lookups are not synchronized themselves but go through the synchronized queryStickers.
 */
package com.nordetix.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.nordetix.fontphoto.config.StoragePaths;
import com.nordetix.nocrop.bean.FontBean;
import com.nordetix.nocrop.bean.StickerBean;

import java.util.ArrayList;

/**
 * The fonts and stickers of this device, in one SQLite file at StoragePaths.databaseFile (its
 * folder is made by FontManager.init). Rows are keyed by the font's or sticker's own id, so saving
 * again replaces the row.
 */
public class FontDatabase extends SQLiteOpenHelper {

    /**
     * Created lazily under the class lock in getInstance and shared by all callers.
     */
    private static FontDatabase instance;

    private FontDatabase(Context context) {
        super(context, StoragePaths.databaseFile, null, 1);
    }

    public static synchronized FontDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context is used so that the singleton does not keep the caller's
            // activity alive.
            instance = new FontDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The id is INTEGER PRIMARY KEY, so replace() swaps the row with a matching id; flags are
        // kept as INTEGER 0 or 1.
        db.execSQL("CREATE TABLE fonts (id INTEGER PRIMARY KEY, name TEXT, display_name TEXT, version INTEGER,"
                + " download_url TEXT, preview_url TEXT, size INTEGER, md5 TEXT, watermark_font INTEGER,"
                + " text_font INTEGER, status INTEGER, downloaded INTEGER, file_path TEXT,"
                + " download_time INTEGER)");
        db.execSQL("CREATE TABLE stickers (id INTEGER PRIMARY KEY, type_id INTEGER, md5 TEXT, size INTEGER,"
                + " url TEXT, status INTEGER, path TEXT, used INTEGER, update_time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized void saveFont(FontBean bean) {
        ContentValues cv = new ContentValues();
        cv.put("id", bean.getId());
        cv.put("name", bean.getName());
        cv.put("display_name", bean.getDisplayName());
        cv.put("version", bean.getVersion());
        cv.put("download_url", bean.getDownloadUrl());
        cv.put("preview_url", bean.getPreviewUrl());
        cv.put("size", bean.getSize());
        cv.put("md5", bean.getMd5());
        // True is stored as 1 and false as 0; queryFontsHidingForeground reads a flag back as true
        // only when it equals 1.
        cv.put("watermark_font", bean.isWatermarkFont() ? 1 : 0);
        cv.put("text_font", bean.isTextFont() ? 1 : 0);
        cv.put("status", bean.getStatus());
        cv.put("downloaded", bean.isDownload() ? 1 : 0);
        cv.put("file_path", bean.getFilePath());
        // queryFontsHidingForeground sorts on this column, newest first.
        cv.put("download_time", bean.getDownloadTime());
        // replace() deletes any row with this id and inserts a new one, so every column is taken
        // from this bean, nulls included.
        getWritableDatabase().replace("fonts", null, cv);
    }

    /**
     * The fonts with this status that are (or are not) text fonts, the latest download first; the
     * bundled fonts follow in the order AssetFontList gives.
     */
    public ArrayList<FontBean> queryFonts(int status, boolean textFont) {
        // Passes hideForeground false, so rows are not filtered on the downloaded column.
        return queryFontsHidingForeground(status, textFont, false);
    }

    /**
     * As queryFonts; with hideForeground the fonts that came with the app are left out, leaving
     * the downloaded ones.
     */
    public synchronized ArrayList<FontBean> queryFontsHidingForeground(int status, boolean textFont, boolean hideForeground) {
        ArrayList<FontBean> fonts = new ArrayList<FontBean>();
        // With status 2, textFont true and hideForeground true, the query is "... status = ? AND
        // text_font = ? AND downloaded = 1 ORDER BY download_time DESC" with args {"2", "1"}.
        Cursor c = getReadableDatabase().rawQuery("SELECT * FROM fonts WHERE status = ? AND text_font = ?"
                + (hideForeground ? " AND downloaded = 1" : "") + " ORDER BY download_time DESC",
                new String[]{String.valueOf(status), textFont ? "1" : "0"});
        while (c.moveToNext()) {
            FontBean bean = new FontBean();
            // Columns are looked up by name, so the column order that SELECT * returns does not
            // matter.
            bean.setId(c.getInt(c.getColumnIndex("id")));
            bean.setName(c.getString(c.getColumnIndex("name")));
            bean.setDisplayName(c.getString(c.getColumnIndex("display_name")));
            bean.setVersion(c.getInt(c.getColumnIndex("version")));
            bean.setDownloadUrl(c.getString(c.getColumnIndex("download_url")));
            bean.setPreviewUrl(c.getString(c.getColumnIndex("preview_url")));
            bean.setSize(c.getInt(c.getColumnIndex("size")));
            bean.setMd5(c.getString(c.getColumnIndex("md5")));
            bean.setWatermarkFont(c.getInt(c.getColumnIndex("watermark_font")) == 1);
            bean.setTextFont(c.getInt(c.getColumnIndex("text_font")) == 1);
            bean.setStatus(c.getInt(c.getColumnIndex("status")));
            bean.setDownload(c.getInt(c.getColumnIndex("downloaded")) == 1);
            bean.setFilePath(c.getString(c.getColumnIndex("file_path")));
            bean.setDownloadTime(c.getLong(c.getColumnIndex("download_time")));
            fonts.add(bean);
        }
        // The cursor is closed only after every row has been copied into a bean.
        c.close();
        return fonts;
    }

    public synchronized void saveSticker(StickerBean bean) {
        ContentValues cv = new ContentValues();
        cv.put("id", bean.getId());
        cv.put("type_id", bean.getTypeId());
        cv.put("md5", bean.getMd5());
        cv.put("size", bean.getSize());
        cv.put("url", bean.getUrl());
        cv.put("status", bean.getStatus());
        cv.put("path", bean.getPath());
        cv.put("used", bean.isUse() ? 1 : 0);
        cv.put("update_time", bean.getUpdateTime());
        // Same replace rule as saveFont: the stored row becomes exactly this bean.
        getWritableDatabase().replace("stickers", null, cv);
    }

    /**
     * The stickers used before, the latest first.
     */
    public ArrayList<StickerBean> getUsedStickers() {
        // The ORDER BY travels inside the where text because queryStickers appends it after WHERE;
        // there are no placeholders, so args is empty.
        return queryStickers("used = 1 ORDER BY update_time DESC", new String[0]);
    }

    public ArrayList<StickerBean> getStickersByType(int typeId) {
        return queryStickers("type_id = ? ORDER BY id", new String[]{String.valueOf(typeId)});
    }

    /**
     * Null when no sticker has this id.
     */
    public StickerBean getSticker(int id) {
        ArrayList<StickerBean> stickers = queryStickers("id = ?", new String[]{String.valueOf(id)});
        // The id is the primary key, so the list holds at most one sticker.
        return stickers.isEmpty() ? null : stickers.get(0);
    }

    private synchronized ArrayList<StickerBean> queryStickers(String where, String[] args) {
        ArrayList<StickerBean> stickers = new ArrayList<StickerBean>();
        // The where text is appended as written, while each value is bound to a ? placeholder
        // through args.
        Cursor c = getReadableDatabase().rawQuery("SELECT * FROM stickers WHERE " + where, args);
        while (c.moveToNext()) {
            StickerBean bean = new StickerBean();
            bean.setId(c.getInt(c.getColumnIndex("id")));
            bean.setTypeId(c.getInt(c.getColumnIndex("type_id")));
            bean.setMd5(c.getString(c.getColumnIndex("md5")));
            bean.setSize(c.getInt(c.getColumnIndex("size")));
            bean.setUrl(c.getString(c.getColumnIndex("url")));
            bean.setStatus(c.getInt(c.getColumnIndex("status")));
            bean.setPath(c.getString(c.getColumnIndex("path")));
            // The used flag comes back as true only for a stored 1.
            bean.setUse(c.getInt(c.getColumnIndex("used")) == 1);
            bean.setUpdateTime(c.getLong(c.getColumnIndex("update_time")));
            stickers.add(bean);
        }
        c.close();
        return stickers;
    }
}
