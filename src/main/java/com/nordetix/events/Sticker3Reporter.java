/*
 * Logs sticker picks under Sticker3, padding indexes below 10 with a zero: 4 gives sticker3_04, 15
 * gives sticker3_15.
 */
package com.nordetix.events;

import android.content.Context;

public class Sticker3Reporter {

	private static final String CATEGORY = "Sticker3";

    private static void send(Context c, String name) {
        com.umeng.analytics.MobclickAgent.onEvent(c, CATEGORY, name);
	}

    public static void sticker(Context context, int index){
        send(context, "sticker3_" + (index < 10 ? "0" + index : "" + index));
    }
}
