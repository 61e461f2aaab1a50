/*
 * Sends one fixed MobclickAgent event per entry under the category LegoHome, every name starting
 * with C_.
 */
package com.nordetix.events;

import android.content.Context;

public class LegoHomeReporter  {

	private static final String CATEGORY = "LegoHome";

    private static void send(Context c, String name) {
        com.umeng.analytics.MobclickAgent.onEvent(c, CATEGORY, name);
	}

    public static void pip(Context context){
        send(context,"C_PIP");
    }

    public static void font(Context context){
        send(context,"C_FONT");
    }

    /**
     * Casing differs between names: C_PIP and C_FONT are all capitals, while C_Font101, C_Blend
     * and C_Blendpro are mixed case.
     */
    public static void font101(Context context){
        send(context,"C_Font101");
    }

    public static void blend(Context context){
        send(context,"C_Blend");
    }

    public static void blendPro(Context context){
        send(context,"C_Blendpro");
    }

}
