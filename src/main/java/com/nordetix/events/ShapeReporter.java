/*
 * Logs shape picks under Shape2 with the index zero-padded below 10: 7 gives shape_07, 12 gives
 * shape_12.
 */
package com.nordetix.events;

import android.content.Context;

public class ShapeReporter {

	private static final String CATEGORY = "Shape2";

    private static void send(Context c, String name) {
        com.umeng.analytics.MobclickAgent.onEvent(c, CATEGORY, name);
	}

    public static void shape(Context context, int index){
        // Negative indexes also pass the below-10 check, so -3 becomes shape_0-3.
        send(context,"shape_"+(index<10?"0"+index:""+index));
    }

    public static void reportShapeSelected(Context context, int index) {
        shape(context, index);
    }
}
