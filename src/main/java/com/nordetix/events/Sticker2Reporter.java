/*
 * Logs sticker picks under Sticker2, padding indexes below 10 with a zero: 4 gives sticker2_04, 15
 * gives sticker2_15.
 */
package com.nordetix.events;

import android.content.Context;

public class Sticker2Reporter {

	private static final String CATEGORY = "Sticker2";

    private static void send(Context c, String name) {
        com.umeng.analytics.MobclickAgent.onEvent(c, CATEGORY, name);
	}

    public static void sticker(Context context, int index){
        send(context, "sticker2_" + (index < 10 ? "0" + index : "" + index));
    }
}
