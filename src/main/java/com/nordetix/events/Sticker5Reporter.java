/*
 * Logs sticker picks under Sticker5, padding indexes below 10 with a zero: 4 gives sticker5_04, 15
 * gives sticker5_15.
 */
package com.nordetix.events;

import android.content.Context;

public class Sticker5Reporter {

	private static final String CATEGORY = "Sticker5";

    private static void send(Context c, String name) {
        com.umeng.analytics.MobclickAgent.onEvent(c, CATEGORY, name);
	}

    public static void sticker(Context context, int index){
        send(context, "sticker5_" + (index < 10 ? "0" + index : "" + index));
    }
}
