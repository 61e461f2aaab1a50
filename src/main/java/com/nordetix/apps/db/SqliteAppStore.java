/*
 * Stores the app list, and the wallpaper apps with their GIF entries, in the database AppDbHelper
 * creates, through one shared instance. Each save deletes the old rows and inserts the new ones
 * inside one transaction, so the delete takes effect only when the inserts are committed with it.
 * Reads walk a cursor and turn each row back into a bean. Wallpaper reads run a second query per
 * wallpaper row to collect its GIFs from gifurl by app_id.
 */
package com.nordetix.apps.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.nordetix.apps.bean.AppInfo;
import com.nordetix.apps.bean.GifInfo;
import com.nordetix.apps.bean.WallpaperApp;

import java.util.ArrayList;
import java.util.List;

public class SqliteAppStore implements AppStore {
	private SQLiteDatabase database;
	/**
	 * getInstance replaces this whenever the previous database has been closed.
	 */
	private static SqliteAppStore instance;
	private Context context;

	private SqliteAppStore(Context context) {
		// Opening the writable database is what triggers AppDbHelper's onCreate or onUpgrade when
		// needed; using the application context keeps the singleton from holding an Activity.
		database = new AppDbHelper(context.getApplicationContext()).getWritableDatabase();
		this.context = context.getApplicationContext();
	}

	public synchronized static SqliteAppStore getInstance(Context context) {
		// A closed database is not reopened; a whole new instance with a new helper is built
		// instead.
		if (instance == null || !instance.isOpen()) {
			instance = new SqliteAppStore(context);
		}
		return instance;
	}

	@Override
	public synchronized void saveApps(List<AppInfo> apps) {
		// The delete and every insert commit together, because setTransactionSuccessful is called
		// only after the loop.
		database.beginTransaction(); // 开始事物
		database.execSQL("DELETE FROM apps");
		for (AppInfo appInfo : apps) {
			insertApp(appInfo);
		}
		database.setTransactionSuccessful();
		database.endTransaction();
	}

	@Override
	public void saveWallpaperApps(List<WallpaperApp> wallpaperApps) {
		
			database.beginTransaction();
			database.execSQL("DELETE FROM wallpaper_apps");
			database.execSQL("DELETE FROM gifurl");

			if (wallpaperApps != null && wallpaperApps.size() > 0) {
				List<GifInfo> gifInfos;
				for (WallpaperApp wallpaperApp : wallpaperApps) {
					insertWallpaper(wallpaperApp);
					// Each GIF is stored under its wallpaper's id as app_id, which is the key
					// getWallpaperApps uses to find it again.
					gifInfos = wallpaperApp.getGifs();
					int appId = wallpaperApp.getId();
					for (GifInfo gifInfo : gifInfos) {
						insertGif(gifInfo, appId);
					}
				}

				database.setTransactionSuccessful();
			}
			// without new data the deletes are rolled back
			database.endTransaction();

		
	}

	private void insertApp(AppInfo appInfo) {
		database.insert("apps", null, appToValues(appInfo));

	}

	private void insertWallpaper(WallpaperApp wallPaperAppInfo) {
		database.insert("wallpaper_apps", null, wallpaperToValues(wallPaperAppInfo));
	}


	private void insertGif(GifInfo gifInfo,int appId){
		database.insert("gifurl", null, gifToValues(gifInfo, appId));
	}
	
	/**
	 * The keys must match the column names AppDbHelper creates, and readApp reads the same names
	 * back.
	 */
	private ContentValues appToValues(AppInfo appInfo) {
		ContentValues values = new ContentValues();
		values.put("cate", appInfo.getCate());
		values.put("comment_count", appInfo.getCommentCount());
		values.put("desc", appInfo.getDesc());
		values.put("detail_url", appInfo.getDetailUrl());
		values.put("icon_url", appInfo.getIconUrl());
		values.put("app_id", appInfo.getId());
		values.put("level", appInfo.getLevel());
		values.put("app_name", appInfo.getAppName());
		values.put("app_package", appInfo.getPackageName());
		values.put("price", appInfo.getPrice());
		values.put("state", appInfo.getState());
		values.put("download_url", appInfo.getDownloadUrl());
		return values;
	}

	/**
	 * app_id is this table's primary key, so a second wallpaper with an id already saved is not
	 * inserted.
	 */
	private ContentValues wallpaperToValues(WallpaperApp wallPaperAppInfo) {
		ContentValues values = new ContentValues();

		values.put("desc", wallPaperAppInfo.getDesc());
		values.put("app_id", wallPaperAppInfo.getId());
		values.put("app_name", wallPaperAppInfo.getName());
		values.put("app_package", wallPaperAppInfo.getPackageName());
		values.put("icon_url", wallPaperAppInfo.getIconUrl());
		values.put("url", wallPaperAppInfo.getUrl());

		return values;
	}

	/**
	 * The GIF's own id is the primary key of gifurl, so GIF ids must be unique across all
	 * wallpapers, not only within one.
	 */
	private ContentValues gifToValues(GifInfo gifInfo,int appId){
		ContentValues values = new ContentValues();
		values.put("app_id", appId);
		values.put("gifUrl", gifInfo.getGifUrl());
		values.put("pngUrl", gifInfo.getPngUrl());
		values.put("id", gifInfo.getId());
		return values;
	}
	
	@Override
	public synchronized List<AppInfo> getApps() {
		Cursor cursor = database.rawQuery("SELECT * FROM apps", null);
		List<AppInfo> appInfos = new ArrayList<AppInfo>();
		try {
			while (cursor.moveToNext()) {
				appInfos.add(readApp(cursor));
			}

		} finally {
			// Closing in finally releases the cursor even when readApp throws.
			cursor.close();
		}
		return appInfos;
	}
	@Override
	public List<WallpaperApp> getWallpaperApps() {
		Cursor cursor=database.rawQuery("SELECT * FROM wallpaper_apps", null);
		List<WallpaperApp> wallPaperAppInfos=new ArrayList<WallpaperApp>();
		String sql;
		Cursor cursor2;
		List<GifInfo> gifInfos;
		try {
			
			while (cursor.moveToNext()) {
				// app_id is bound as a string, and SQLite's integer affinity on the column
				// converts it before comparing, so "5" matches 5.
				sql="select * from  gifurl where app_id =?";
				String appPackage=cursor.getString(cursor.getColumnIndex("app_package"));
				gifInfos=new ArrayList<GifInfo>();
				cursor2=database.rawQuery(sql, new String[] { cursor.getString(cursor.getColumnIndex("app_id")) });
				while (cursor2.moveToNext()) {
					
					gifInfos.add(readGif(cursor2));
				}
				
				wallPaperAppInfos.add(readWallpaper(cursor, gifInfos));
				cursor2.close();
			}
			// rows exist but none was read: read the first row again
			if (wallPaperAppInfos.size()==0&&cursor.getCount()>0) {
				Log.e("db","wallPaperAppInfos.size()==0"+cursor.getCount());
			if (cursor.moveToFirst()) {
				String appPackage=cursor.getString(cursor.getColumnIndex("app_package"));
				sql="select * from  gifurl where app_id =?";
				gifInfos=new ArrayList<GifInfo>();
				cursor2=database.rawQuery(sql, new String[] { cursor.getString(cursor.getColumnIndex("app_id")) });
				Log.e("db","cursor.moveToNext()"+cursor2.getCount());
				// Only the first matching GIF is read here, while the loop above reads every
				// match.
				if (cursor2.moveToFirst()&&cursor2.getCount()>0) {
					
					gifInfos.add(readGif(cursor2));
				}
				
				wallPaperAppInfos.add(readWallpaper(cursor, gifInfos));
				
				cursor2.close();
				Log.e("db","wallPaperAppInfos="+wallPaperAppInfos.get(0).getPackageName());
			}
			}
		} finally {
			cursor.close();
		}
		return wallPaperAppInfos;
	}

	/**
	 * The cursor must already sit on a gifurl row.
	 */
	private GifInfo readGif(Cursor cursor) {
		String gifUrl=cursor.getString(cursor.getColumnIndex("gifUrl"));
		String pngUrl=cursor.getString(cursor.getColumnIndex("pngUrl"));
		int id=cursor.getInt(cursor.getColumnIndex("id"));
		return new GifInfo(gifUrl,pngUrl,id);
	}
	
	/**
	 * Columns are looked up by name, so their order in the table does not matter. The constructor
	 * takes desc, level, price, comment count, cate and state in its own order, which the
	 * arguments must follow.
	 */
	private AppInfo readApp(Cursor cursor) {
		String appName = cursor.getString(cursor.getColumnIndex("app_name"));
		String packageName = cursor.getString(cursor
				.getColumnIndex("app_package"));
		int id = cursor.getInt(cursor.getColumnIndex("app_id"));
		String iconUrl = cursor.getString(cursor.getColumnIndex("icon_url"));
		String detailUrl = cursor.getString(cursor.getColumnIndex("detail_url"));
		String cate = cursor.getString(cursor.getColumnIndex("cate"));
		String price = cursor.getString(cursor.getColumnIndex("price"));
		int commentCount = cursor.getInt(cursor.getColumnIndex("comment_count"));
		String desc = cursor.getString(cursor.getColumnIndex("desc"));
		int level = cursor.getInt(cursor.getColumnIndex("level"));
		int state = cursor.getInt(cursor.getColumnIndex("state"));
		String downloadUrl = cursor.getString(cursor
				.getColumnIndex("download_url"));
		return new AppInfo(id, appName, packageName, iconUrl, detailUrl, desc,
				level, price, commentCount, cate, state, downloadUrl);
	}

	/**
	 * Arguments follow the WallpaperApp constructor, where iconUrl and desc come before the
	 * package name and url.
	 */
	private WallpaperApp readWallpaper(Cursor cursor,List<GifInfo> gifInfos) {
		int id=cursor.getInt(cursor.getColumnIndex("app_id"));
		String appName=cursor.getString(cursor.getColumnIndex("app_name"));
		String appPackage=cursor.getString(cursor.getColumnIndex("app_package"));
		String iconUrl=cursor.getString(cursor.getColumnIndex("icon_url"));
		String url=cursor.getString(cursor.getColumnIndex("url"));
		String desc=cursor.getString(cursor.getColumnIndex("desc"));
		return new WallpaperApp(id, appName, iconUrl, desc, appPackage, url,gifInfos);
	}
	
	/**
	 * getInstance uses this to decide whether the shared instance must be rebuilt.
	 */
	public boolean isOpen() {
		return database.isOpen();
	}
}
