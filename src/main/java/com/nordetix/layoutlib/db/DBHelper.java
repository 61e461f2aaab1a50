/*
 * Opens one shared writable SQLite database file at schema version 4 and defines its two tables,
 * cubelist and wpdata, whose column names live in the nested TABLES constants. getSQLiteData hands
 * out a single static connection and reopens it only when it is missing or closed, so every caller
 * shares one handle. Building the helper runs onCreate for a new file or onUpgrade for an older
 * version, and both paths end by issuing CREATE TABLE IF NOT EXISTS for each table.
 */
package com.nordetix.layoutlib.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper{
	private static final String DB_NAME = "splitdata.db";
	/**
	 * Raising this value makes the framework call onUpgrade on existing installs, passing their
	 * stored number as oldVersion.
	 */
	private static final int VERSION = 4;

	/**
	 * Holds the open database itself, not a helper instance, and is shared by every caller of
	 * getSQLiteData.
	 */
	private static SQLiteDatabase mDBHelper;
	
	private DBHelper(Context context) {
		super(context, DB_NAME, null, VERSION);
	}

	/**
	 * Synchronized so two threads cannot both see a null or closed handle and open two
	 * connections. A closed handle, for example after WPDataOperate.close, is replaced by a fresh
	 * writable database from a new helper.
	 */
	public static synchronized SQLiteDatabase getSQLiteData(Context context){
		if(mDBHelper == null || !mDBHelper.isOpen()){
			mDBHelper = new DBHelper(context).getWritableDatabase();
		}
		return mDBHelper;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		createTable_cubelist(db);
		
	}
	
	/**
	 * Both tables are built here, so onCreate and the upgrade path get wpdata as well as cubelist;
	 * IF NOT EXISTS lets this run again on an existing file without error.
	 */
	private void createTable_cubelist(SQLiteDatabase db){
		// Fourteen columns follow _id, ten VARCHAR then four INTEGER, filled in order from the
		// fourteen constants below, so cube_ball_base is text while cube_ball_num onward are
		// integers.
		db.execSQL(String.format("CREATE TABLE IF NOT EXISTS %s (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "%s VARCHAR,%s VARCHAR,%s VARCHAR,%s VARCHAR,%s VARCHAR,%s VARCHAR,%s VARCHAR,%s VARCHAR,%s VARCHAR,%s VARCHAR,%s INTEGER,%s INTEGER,%s INTEGER,%s INTEGER)",
				TABLES.CUBELIST.TABLE_NAME,TABLES.CUBELIST.CUBE_NAME, TABLES.CUBELIST.CUBE_TOP, TABLES.CUBELIST.CUBE_BELOW, TABLES.CUBELIST.CUBE_LEFT, 
				TABLES.CUBELIST.CUBE_RIGHT, TABLES.CUBELIST.CUBE_FRONT, TABLES.CUBELIST.CUBE_BEHIND, TABLES.CUBELIST.CUBE_BG, TABLES.CUBELIST.CUBE_BALL_IMG,
				TABLES.CUBELIST.CUBE_BALL_BASE, TABLES.CUBELIST.CUBE_BALL_NUM, TABLES.CUBELIST.CUBE_ISDROP, TABLES.CUBELIST.CUBE_BALL_TYPE,
				TABLES.CUBELIST.CUBE_TEARTYPE));
		createWPDataTable(db);
	}
	
	private void createWPDataTable(SQLiteDatabase db)
	{
		// The entry's own id gets an INTEGER column beside the autoincrement _id; name,
		// preivewUrl, zipUrl and zipMd5 are VARCHAR, while zipSize, isLock, coin and wptype are
		// INTEGER.
		db.execSQL(String.format("CREATE TABLE IF NOT EXISTS %s (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "%s INTEGER,%s VARCHAR,"
				+ "%s VARCHAR,%s VARCHAR,%s INTEGER,%s VARCHAR,%s INTEGER,%s INTEGER,"
				+ "%s INTEGER)",
				TABLES.WPDATA.TABLE_NAME,
				TABLES.WPDATA.ID,TABLES.WPDATA.NAME,
				TABLES.WPDATA.PREIVEWURL,TABLES.WPDATA.ZIPURL,TABLES.WPDATA.ZIPSIZE,
				TABLES.WPDATA.ZIPMD5,TABLES.WPDATA.ISLOCK,TABLES.WPDATA.COIN,
				TABLES.WPDATA.WPTYPE));
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only files older than version 3 lose cubelist and its rows; from version 3 up both
		// tables keep their data and onCreate just adds whichever table is missing. For example a
		// version 2 install drops cubelist and gets it back empty.
		if(oldVersion < 3){
			db.execSQL("DROP TABLE IF EXISTS cubelist");
		}
		onCreate(db);
	}
	
	/**
	 * These names must match the columns already on disk, since WPDataOperate reads and writes
	 * through them.
	 */
	public static class TABLES{
		public static class CUBELIST{
			public static final String TABLE_NAME = "cubelist";

			public static final String CUBE_NAME = "cube_name";
			public static final String CUBE_TOP = "cube_top";
			public static final String CUBE_BELOW = "cube_below";
			public static final String CUBE_LEFT = "cube_left";
			public static final String CUBE_RIGHT = "cube_right";

			public static final String CUBE_FRONT = "cube_front";
			public static final String CUBE_BEHIND = "cube_behind";
			public static final String CUBE_BG = "cube_bg";
			public static final String CUBE_BALL_IMG = "cube_ball_img";
			public static final String CUBE_BALL_BASE = "cube_ball_base";
			public static final String CUBE_BALL_NUM = "cube_ball_num";
			public static final String CUBE_ISDROP = "cube_isdrop";
			public static final String CUBE_BALL_TYPE = "cube_ball_type";
			public static final String CUBE_TEARTYPE = "cube_teartype";
		}
		
		public static class WPDATA{
			public static final String TABLE_NAME = "wpdata";
			
		    public static final String ID = "id";
		    public static final String NAME = "name";
		    public static final String PREIVEWURL = "preivewUrl";
		    public static final String ZIPURL = "zipUrl";
		    public static final String ZIPSIZE = "zipSize";
		    public static final String ZIPMD5 = "zipMd5";
		    public static final String ISLOCK = "isLock";
		    public static final String COIN = "coin";
		    /**
		     * Integer list type key that WPDataOperate filters, inserts and deletes by.
		     */
		    public static final String WPTYPE = "wptype";
		    
		}
		

	}

	

}
