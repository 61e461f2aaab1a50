/*
 * Writes every message at info level under one fixed tag.
 */
package com.nordetix.fontphoto.util;

import android.util.Log;

public class Logger {
	
	private final static String LOG_PREFIX = "FONTSTUDIO" ;
	
	public static void log(String msg) { 
		Log.i(LOG_PREFIX, msg) ;
	}
}
