/*
 * Sends one fixed MobclickAgent event per image adjustment under the category Effect2, taking only
 * the context.
 */
package com.nordetix.events;

import android.content.Context;

public class EffectReporter {

    private static final String CATEGORY = "Effect2";

    private static void send(Context c, String name) {
        com.umeng.analytics.MobclickAgent.onEvent(c, CATEGORY, name);
    }

    public static void brightness(Context context)
    {
        send(context, "effect_brightness");
    }

    public static void saturation(Context context)
    {
        send(context, "effect_saturation");
    }

    /**
     * Event names keep their casing as written: effect_Color and effect_Sharpness have capitals,
     * the other three are lower case.
     */
    public static void color(Context context)
    {
        send(context, "effect_Color");
    }

    public static void sharpness(Context context)
    {
        send(context, "effect_Sharpness");
    }

    public static void contrast(Context context)
    {
        send(context, "effect_contrast");
    }
}
