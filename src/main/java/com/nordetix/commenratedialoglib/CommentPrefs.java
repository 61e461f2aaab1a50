/*
 * Keeps the rating dialog's state in one private preferences file and decides when the dialog
 * should appear. It stores a start counter, capped at SHOW_TIME when read, and an enabled flag
 * that defaults to true. Callers raise the counter with incrementStartTime and ask
 * shouldShowDialog. The rate and later actions then reset or disable these values.
 */
package com.nordetix.commenratedialoglib;

import android.content.Context;

/**
 * 评论Prefes配置
 * 
 */
public class CommentPrefs {

	public static final String KEY = "picscollage_send_perf";

	private static final String START_TIME = "start_time";
	private static final String IS_DIALOG_ENABLE = "key_is_dialog_can_show";
	private static final String SHARE_SAVE_START_TIME = "share_save_start_time";

	public static final int SHOW_TIME = 1;

	public static void disableDialog(Context context) {
		SharedPrefs.putLong(context, KEY, START_TIME, -1);
		SharedPrefs.putBoolean(context, KEY, IS_DIALOG_ENABLE, false);
	}

	public static void enableDialog(Context context) {
		SharedPrefs.putLong(context, KEY, START_TIME, 0);
		SharedPrefs.putBoolean(context, KEY, IS_DIALOG_ENABLE, true);
	}

	public static void markShared(Context context) {
		SharedPrefs.putLong(context, KEY, SHARE_SAVE_START_TIME, -1);
		SharedPrefs.putBoolean(context, KEY, IS_DIALOG_ENABLE, false);
	}

	public static void resetShareTime(Context context) {
		SharedPrefs.putLong(context, KEY, SHARE_SAVE_START_TIME, 0);
	}

	private static boolean isDialogEnabled(Context context) {
		return SharedPrefs.getBoolean(context, KEY, IS_DIALOG_ENABLE, true);
	}

	/**
	 * Builds on the capped value, so the stored count never goes above SHOW_TIME + 1.
	 */
	public static void incrementStartTime(Context context) {
		SharedPrefs.putLong(context, KEY, START_TIME,
				getStartTime(context) + 1);
	}

	/**
	 * Reads are capped, so a stored 2 reads as 1, while the -1 written by disableDialog reads as
	 * -1.
	 */
	public static long getStartTime(Context context) {
		long startTime = SharedPrefs.getLong(context, KEY, START_TIME, 0);
		return startTime < SHOW_TIME ? startTime : SHOW_TIME;
	}

	/**
	 * After enableDialog stores 0, a single incrementStartTime makes this true; after
	 * disableDialog the flag keeps it false until enableDialog runs.
	 */
	public static boolean shouldShowDialog(Context context) {
		long startTime = getStartTime(context);
		return isDialogEnabled(context) && startTime == SHOW_TIME;
	}

}
