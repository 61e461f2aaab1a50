/*
 * Reads and writes wallpaper entries in the wpdata table, tagging each row with an integer type so
 * lists of different types share one table. A single static instance wraps the shared database
 * handle from DBHelper and is rebuilt once that handle has been closed. Writers insert one entry
 * or a whole list in one transaction, readers fetch the entries of one type or count every row,
 * and the clear methods delete all rows or one type's rows. putBaseCV maps WPDataDetail fields to
 * columns and getWPList maps them back.
 */
package com.nordetix.layoutlib.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nordetix.layoutlib.bean.WPDataResponse;

import java.util.ArrayList;
import java.util.List;

public class WPDataOperate {
	
	private static WPDataOperate mDBOperate;
	private SQLiteDatabase mSqLite;
	
	private WPDataOperate(Context pContext){
		mSqLite = DBHelper.getSQLiteData(pContext);
	}
	
	private boolean isDBOpen(){
		return mSqLite.isOpen();
	}
	
	/**
	 * Checking isDBOpen means that after close() the next call builds a new instance, which asks
	 * DBHelper for a reopened handle.
	 */
	public static final synchronized WPDataOperate getInstance(Context pContext){
		if(mDBOperate == null || !mDBOperate.isDBOpen()){
			mDBOperate = new WPDataOperate(pContext);
		}
		return mDBOperate;
	}
	
	/**
	 * A null or empty list or a closed database is skipped silently. The loop runs in one
	 * transaction: if anything in it throws, for example on a null entry, setTransactionSuccessful
	 * is never reached and endTransaction rolls back every row added so far.
	 */
	public void insertWPListData(List<WPDataResponse.WPDataDetail> pList,int pTYPE){
		if(pList != null && pList.size() > 0 && mSqLite.isOpen()){
			mSqLite.beginTransaction();
			try {
				for(int i = 0; i < pList.size(); i ++){
					insertWPData(pList.get(i),pTYPE);
				}
				mSqLite.setTransactionSuccessful();
			} finally {
				mSqLite.endTransaction();
			}
		}
		
	}
	
	/**
	 * The table has no unique key on id, so inserting the same entry twice adds two rows.
	 */
	public void insertWPData(WPDataResponse.WPDataDetail pData,int pType){
		if(mSqLite.isOpen()){
			mSqLite.insert(DBHelper.TABLES.WPDATA.TABLE_NAME, null, getWPDataCV(pData,pType));
		}
	}
	
	private ContentValues getWPDataCV(WPDataResponse.WPDataDetail pData,int pType) {
		ContentValues cv = new ContentValues();
		
		cv.put(DBHelper.TABLES.WPDATA.WPTYPE, pType);
		putBaseCV(cv,pData);
		
		
		return cv;
	}
	
	private void putBaseCV(ContentValues cv,WPDataResponse.WPDataDetail pData){
		cv.put(DBHelper.TABLES.WPDATA.ID, pData.getId());
		cv.put(DBHelper.TABLES.WPDATA.COIN, pData.getCoin());
		// isLock is stored as 1 or 0 because the column is INTEGER; getWPList reads it back by
		// treating only 1 as locked.
		if(pData.isLock()){
			cv.put(DBHelper.TABLES.WPDATA.ISLOCK, 1);
		}else{
			cv.put(DBHelper.TABLES.WPDATA.ISLOCK, 0);
		}
		cv.put(DBHelper.TABLES.WPDATA.NAME, pData.getName());
		cv.put(DBHelper.TABLES.WPDATA.PREIVEWURL, pData.getPreviewUrl());
		cv.put(DBHelper.TABLES.WPDATA.ZIPMD5, pData.getZipMd5());
		cv.put(DBHelper.TABLES.WPDATA.ZIPSIZE, pData.getZipSize());
		cv.put(DBHelper.TABLES.WPDATA.ZIPURL, pData.getZipUrl());
	}
	
	
	//id|name|previewUrl|zipUrl|zipSize|zipMd5|isLock|coin
	public ArrayList<WPDataResponse.WPDataDetail> getWPList(int pType){
		// The type is bound as text through String.valueOf; there is no ORDER BY, so row order is
		// whatever SQLite returns.
		Cursor c = mSqLite.rawQuery("select * from " + DBHelper.TABLES.WPDATA.TABLE_NAME + " where " + DBHelper.TABLES.WPDATA.WPTYPE + " = ?", new String[]{String.valueOf(pType)});
		ArrayList<WPDataResponse.WPDataDetail> mList = new ArrayList<WPDataResponse.WPDataDetail>();
		if(c != null)
		{
			// Closing in finally releases the cursor even when a getter throws midway.
			try {
				while(c.moveToNext()){
					// Columns are found by name, so the column order of select * does not matter
					// here.
					int id = c.getInt(c.getColumnIndex(DBHelper.TABLES.WPDATA.ID)); 
					int coin = c.getInt(c.getColumnIndex(DBHelper.TABLES.WPDATA.COIN)); 
					int islock = c.getInt(c.getColumnIndex(DBHelper.TABLES.WPDATA.ISLOCK)); 
					String name = c.getString(c.getColumnIndex(DBHelper.TABLES.WPDATA.NAME)); 
					String preivewUrl = c.getString(c.getColumnIndex(DBHelper.TABLES.WPDATA.PREIVEWURL)); 
					String zipMd5 = c.getString(c.getColumnIndex(DBHelper.TABLES.WPDATA.ZIPMD5)); 
					int zipSize = c.getInt(c.getColumnIndex(DBHelper.TABLES.WPDATA.ZIPSIZE)); 
					String zipUrl = c.getString(c.getColumnIndex(DBHelper.TABLES.WPDATA.ZIPURL)); 
					// WPDataDetail is an inner class, so it needs an enclosing WPDataResponse
					WPDataResponse.WPDataDetail data = new WPDataResponse().new WPDataDetail();
					data.setId(id);
					data.setCoin(coin);
					// Any stored value other than 1 reads back as unlocked.
					if(islock == 1){
						data.setLock(true);
					}else{
						data.setLock(false);
					}
					data.setName(name);
					data.setPreviewUrl(preivewUrl);
					data.setZipMd5(zipMd5);
					data.setZipSize(zipSize);
					data.setZipUrl(zipUrl);
					mList.add(data);
				}
				
			} finally {
				c.close();
			}
		}
		
		// Empty when no rows have the type, never null.
		return mList;
	}
	/**
	 * Counts rows across all types by fetching every row and taking the cursor size; returns 0 for
	 * an empty table.
	 */
	public int getDbCount(){
		Cursor c = mSqLite.rawQuery("select * from " + DBHelper.TABLES.WPDATA.TABLE_NAME, null);
		int j = 0;
		if(c != null)
		{
			try {
				j = c.getCount();
				} finally {
				c.close();
			    }
		}
		return j;
	}
	
	public void clearWPListDb(){
		if(mSqLite.isOpen()){
			// Null where clause deletes every row of every type.
			mSqLite.delete(DBHelper.TABLES.WPDATA.TABLE_NAME, null, null);
		}
	}
	
	public void clearWPTypeListDb(int pType){
		if(mSqLite.isOpen()){
			// Removes only rows of the given type, as DownloadFragmentLayoutLib does just before
			// reinserting a fresh list of that type.
			mSqLite.delete(DBHelper.TABLES.WPDATA.TABLE_NAME, DBHelper.TABLES.WPDATA.WPTYPE + "=?", new String[]{String.valueOf(pType)});
		}
	}
	
	/**
	 * Closes the handle DBHelper shares, so other users see it closed until getInstance or
	 * getSQLiteData reopens it; an exception from close is printed, not rethrown.
	 */
	public void close(){
		if(mDBOperate != null && mDBOperate.isDBOpen()){
			try {
				mSqLite.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
