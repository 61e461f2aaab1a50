/*
 * Logs sticker picks under Sticker4, padding indexes below 10 with a zero: 4 gives sticker4_04, 15
 * gives sticker4_15.
 */
package com.nordetix.events;

import android.content.Context;

public class Sticker4Reporter {

	private static final String CATEGORY = "Sticker4";

    private static void send(Context c, String name) {
        com.umeng.analytics.MobclickAgent.onEvent(c, CATEGORY, name);
	}

    public static void sticker(Context context, int index){
        send(context, "sticker4_" + (index < 10 ? "0" + index : "" + index));
    }
}
