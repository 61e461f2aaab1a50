/*
 * Sends text editing actions to MobclickAgent under the category Text2, each method with its own
 * fixed event name starting text_.
 */
package com.nordetix.events;

import android.content.Context;

public class TextReporter {

	private static final String CATEGORY = "Text2";

    private static void send(Context c, String name) {
        com.umeng.analytics.MobclickAgent.onEvent(c, CATEGORY, name);
	}

    public static void add(Context context){
        send(context, "text_add");
    }

    public static void color(Context context){
        send(context, "text_color");
    }

    public static void distance(Context context){
        send(context, "text_distance");
    }

    public static void opacity(Context context){
        send(context, "text_opacity");
    }

    public static void keyboard(Context context){
        send(context, "text_keyboard");
    }

    public static void font(Context context){
        send(context, "text_font");
    }

    public static void fontDownload(Context context){
        send(context, "text_font_download");
    }

    /**
     * The id is appended without padding, so font id 5 gives text_font_5 and 12 gives
     * text_font_12, unlike the padded sticker and shape names.
     */
    public static void fontItem(Context context, int fontId){
        send(context, "text_font_"+fontId);
    }

    public static void shadow(Context context){
        send(context, "text_shadow");
    }

    /**
     * Kept apart from shadow, so opening and closing the shadow control are counted as separate
     * events.
     */
    public static void shadowClose(Context context){
        send(context, "text_shadow_close");
    }

    public static void done(Context context){
        send(context, "text_done");
    }
}
