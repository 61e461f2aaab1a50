/*
 * Sends edit events to MobclickAgent under the category Edit; sticker names are appended to
 * edit_sticker_, so sticker(context, "heart") logs edit_sticker_heart.
 */
package com.nordetix.events;

import android.content.Context;

public class EditReporter {

	private static final String CATEGORY = "Edit";

    private static void send(Context c, String name) {
        com.umeng.analytics.MobclickAgent.onEvent(c, CATEGORY, name);
	}

    public static void doneEditing(Context context){
        send(context,"edit_text_done");
    }
    public static void sticker(Context context, String name){
        send(context, "edit_sticker_"+name);
    }

}
