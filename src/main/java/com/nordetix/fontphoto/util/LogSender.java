package com.nordetix.fontphoto.util;

import android.content.Context;

public class LogSender {
	/**
	 * 发送日志
	 * 
	 * @param context
	 * @param adSource
	 * @param adType
	 * @param logType
	 * @param timeCost
	 * @param timeCost1
	 * @param backup1
	 * @param backup2
	 */
	public static void sendLog(Context context, int adSource, int adType, int logType, long timeCost, long timeCost1,
			String backup1, int backup2) {
		// Each call starts its own thread. Failures are only logged inside that thread.
		Thread sendLogThread = new SendLogThread(context, adSource, adType, logType, timeCost, timeCost1, backup1, backup2);
		sendLogThread.start();
	}
	
	
	/**
	 * 新安装使用的发送日志，只使用context参数
	 * 
	 * @param context
	 */
	public static void sendFirstCreateLog(Context context, int adSource, int adType, int logType, long timeCost, long timeCost1,
			String backup1) {
		// Only context is used, and every other parameter is ignored.
		Thread sendLogThread = new SendFirstCreateLogThread(context);
		sendLogThread.start();
	}
}
