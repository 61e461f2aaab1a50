/*
 * Writes debug and error lines to Logcat under the tag perm_log, each prefixed with the file name
 * (minus .java) and method name of stack frame 4, for example [Foo::bar]msg.
 */
package com.gun0912.tedpermission.log;

import android.util.Log;

public class TedLog {
	
	public static void error(String msg) {
		Log.e("perm_log", buildMessage(msg));
		
	}
	
	public static void debug(String msg) {
		Log.d("perm_log", buildMessage(msg));
	}
	
	public static String buildMessage(String msg) {
		StackTraceElement caller = Thread.currentThread().getStackTrace()[4];
		StringBuilder sb = new StringBuilder();
		sb.append("[");
		sb.append(caller.getFileName().replace(".java", ""));
		sb.append("::");
		sb.append(caller.getMethodName());
		sb.append("]");
		sb.append(msg);
		return sb.toString();
	}

	
}
