/*
 * Logs filter picks to MobclickAgent under Filter2 as filter_ plus the raw index; index 3 gives
 * filter_3, without zero padding.
 */
package com.nordetix.events;

import android.content.Context;

public class FilterReporter {

	private static final String CATEGORY = "Filter2";

    private static void send(Context c, String name) {
        com.umeng.analytics.MobclickAgent.onEvent(c, CATEGORY, name);
	}

    public static void filter(Context context,  int index){
        send(context,"filter_"+index);
    }

    public static void reportFilterSelected(Context context, int index) {
        filter(context, index);
    }
}
