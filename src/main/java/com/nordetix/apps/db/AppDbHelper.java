/*
 * Creates and versions the SQLite database behind SqliteAppStore. onCreate builds three tables.
 * apps has its own autoincrement key, with the server's app id as a plain column. wallpaper_apps
 * is keyed by app id. gifurl rows point at a wallpaper through app_id. A version change drops all
 * three tables and recreates them empty, so cached rows are discarded rather than migrated, and
 * the saved last request time is set to 0.
 */
package com.nordetix.apps.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.nordetix.apps.MoreAppsPrefs;

public class AppDbHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "db_more_apps";
	/**
	 * Raising this number makes every existing database rebuild its tables on the next open.
	 */
	private static final int VERSION = 4;
	private Context context;

	public AppDbHelper(Context context) {
		super(context, DB_NAME, null, VERSION);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.e("db", "创建了数据库表");
		String createAppsStatement = String.format(
				"CREATE TABLE %s ("
						+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
						+ " %s VARCHAR," + // app_name,
						" %s INTEGER,"// app_id,
						+ "%s VARCHAR,"// app_package,
						+ "%s VARCHAR,"// icon_url,
						+ "%s VARCHAR,"// detail_url,
						+ "%s VARCHAR,"// cate,
						+ "%s VARCHAR,"// price,
						+ "%s VARCHAR,"// desc,
						+ "%s INTEGER,"// comment_count,
						+ "%s INTEGER,"// level,
						+ "%s INTEGER," // state,
						+ "%s VARCHAR)",// download_url
				"apps", "app_name", "app_id", "app_package", "icon_url",
				"detail_url", "cate", "price", "desc", "comment_count",
				"level", "state", "download_url");
		db.execSQL(createAppsStatement);
		String createWallpaperAppStatement = "CREATE TABLE wallpaper_apps"
				+ "(app_id INTEGER PRIMARY KEY"
				+ ",app_name VARCHAR,app_package VARCHAR"
				+ ",icon_url VARCHAR,url VARCHAR,desc VARCHAR)";

		db.execSQL(createWallpaperAppStatement);

		// SQLite ignores this foreign key unless foreign key support is turned on for the
		// connection.
		String createGifStatement = "CREATE TABLE gifurl ("
				+ " id INTEGER PRIMARY KEY,"
				+ "app_id INTEGER ,"
				+ "gifUrl VARCHAR,"
				+ "pngUrl VARCHAR,"
				+ "foreign key (app_id) references wallpaper_apps(app_id)"
				+ ")";
		db.execSQL(createGifStatement);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// SQLiteOpenHelper calls onUpgrade only when the stored version is older than VERSION, so
		// this check passes for every upgrade, for example 3 to 4.
		if (oldVersion != VERSION) {
			rebuildTables(db);
		}
	}

	private void rebuildTables(SQLiteDatabase db) {
		Log.e("db"," 数据库 updateDatabase执行了");
		// Unlike the next two drops, this one has no IF EXISTS, so it needs the apps table to be
		// present.
		db.execSQL(String.format("DROP TABLE %s", "apps"));
		db.execSQL("DROP TABLE IF EXISTS gifurl");
		db.execSQL("DROP TABLE IF EXISTS wallpaper_apps");
		onCreate(db);

		MoreAppsPrefs.setAndroidAppLastRequestTime(context, 0L);
	}

}
