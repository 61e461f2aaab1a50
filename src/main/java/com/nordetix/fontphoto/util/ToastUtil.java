/*
 * Shows a short toast of a string resource; the calling thread needs a Looper, normally the main
 * thread.
 */
package com.nordetix.fontphoto.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
	
	public static void showToast(Context context, int stringID) {
		Toast.makeText(context, context.getString(stringID), Toast.LENGTH_SHORT).show();
	}

}
