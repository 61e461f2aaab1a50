/*
 * Logs sticker picks under Sticker1, padding indexes below 10 with a zero: 4 gives sticker1_04, 15
 * gives sticker1_15.
 */
package com.nordetix.events;

import android.content.Context;

public class Sticker1Reporter {

	private static final String CATEGORY = "Sticker1";

    private static void send(Context c, String name) {
        com.umeng.analytics.MobclickAgent.onEvent(c, CATEGORY, name);
	}

    public static void sticker(Context context, int index){
        send(context, "sticker1_" + (index < 10 ? "0" + index : "" + index));
    }
}
