/*
 * Sends home screen actions to MobclickAgent under the category Home2, one fixed event name per
 * method: gallery, camera, follow us, and the update, rate us, feedback and share menu entries.
 */
package com.nordetix.events;

import android.content.Context;

public class HomeReporter {

	private static final String CATEGORY = "Home2";

    private static void send(Context c, String name) {
        com.umeng.analytics.MobclickAgent.onEvent(c, CATEGORY, name);
    }

    public static void gallery(Context context){
        send(context,"home_gallery");
    }
    public static void camera(Context context){
        send(context,"home_camera");
    }
    /**
     * The menu entries share the home_menu_ prefix, which sets them apart from the other home
     * events.
     */
    public static void menuUpdate(Context context){
        send(context,"home_menu_update");
    }

    public static void menuRateUs(Context context){
        send(context,"home_menu_rateus");
    }
    public static void menuFeedback(Context context){
        send(context,"home_menu_feedback");
    }
    public static void menuShare(Context context){
        send(context,"home_menu_share");
    }
    public static void followUs(Context context){
        send(context,"home_followus");
    }
}
