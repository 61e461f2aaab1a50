/*
 * Asks the server for its highest font id once more than a day has passed since the last
 * successful request, and compares that id with the highest id already shown. checkUpdate starts a
 * FontUpdateTask when the stored last request time is over a day old. The task writes the time and
 * the server id back into the font_update preferences. hasNewFonts then compares that id with the
 * one setShownMaxId recorded.
 */
package com.nordetix.nocrop.font;

import android.content.Context;
import android.os.AsyncTask;

import com.nordetix.fontphoto.FontApplication;
import com.nordetix.fontphoto.util.PreferenceUtil;

public class FontUpdater {
	
	private static FontUpdater instance;

	private FontUpdater() {
		
	}
	
	public final static FontUpdater getInstance () {
		if (instance == null) {
			instance = new FontUpdater ();
		}
		
		return instance;
	}
	
	/**
	 * Kept between calls so that a task still pending or running is reused instead of a second one
	 * being started.
	 */
	private FontUpdateTask updateTask;
	
	public void checkUpdate () {
		if (isUpdateDue(FontApplication.getApplicationInstance())) {
			
			if (isTaskIdle ()) {
				updateTask = new FontUpdateTask (this);
			}
			// Only a PENDING task is executed and a RUNNING one is left alone, since an AsyncTask
			// can be executed only once.
			if (updateTask.getStatus() == AsyncTask.Status.PENDING) {
				
				try {
					updateTask.execute(new Void[0]);
				} catch (Exception e) {
					e.printStackTrace ();
				}
				
			}
			
		}
	}
	
	private boolean isTaskIdle () {
		return updateTask == null || (updateTask != null && updateTask.getStatus() == AsyncTask.Status.FINISHED);
	}
	
	private static long getLastRequestTime (Context context) {
		return PreferenceUtil.getLong (context, "font_update", 
				 "last_request_time", 0L);
	}
	
	static void setLastRequestTime (Context context, long time) {
		PreferenceUtil.putLong (context, "font_update", 
				 "last_request_time", time);
	}
	
	private static int getServerMaxId (Context context) {
		return PreferenceUtil.getInt (context, "font_update", 
				 "font_max_id_server", 0);
	}
	
	private static int getShownMaxId (Context context) {
		return PreferenceUtil.getInt (context, "font_update", 
				 "font_max_id_shown", 0);
	}
	
	static void setServerMaxId (Context context, int maxId) {
		PreferenceUtil.putInt (context, "font_update", 
				 "font_max_id_server", maxId);
	}
	
	public void setShownMaxId (int maxId) {
		PreferenceUtil.putInt (FontApplication.getApplicationInstance(), "font_update", 
				 "font_max_id_shown", maxId);
	}
	
	/**
	 * 检查服务器最新id和已经显示的最新id的间隔，大于0则为有更新。
	 */
	public boolean hasNewFonts () {
		int shownMax = getShownMaxId(FontApplication.getApplicationInstance());
		return getServerMaxId (FontApplication.getApplicationInstance()) - shownMax > 0;
	}
	
	private static boolean isUpdateDue (Context context) {
		// The stored time defaults to 0, so the first check is always due; the limit is 86,400,000
		// ms, which is one day.
		return System.currentTimeMillis() - getLastRequestTime (context) > 1000 * 60 * 60 * 24;
	}
}
