package com.nordetix.rcfont.helper;

import android.app.Activity;
import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;

/**
 * Colours a category's toolbar and tabs.
 */
public class ThemeColorHelper {

    /**
     * color is a colour resource (a category's title colour) or a colour value (the default when
     * the category passes none).
     */
    public static void applyColor(Activity activity, Toolbar toolbar, TabLayout tabLayout, int color) {
        try {
            color = activity.getResources().getColor(color);
        } catch (Resources.NotFoundException e) {
            // Not a resource: the value is the colour itself.
        }
        toolbar.setBackgroundColor(color);
        tabLayout.setBackgroundColor(color);
    }
}
