package com.nordetix.layoutlib.options;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import com.nordetix.layoutlib.bean.PipType;

import java.util.List;

/**
 * Wraps {@link Options}: answers the configured texts, request body and intent prefixes, and styles
 * toolbars and tab bars with the configured colours.
 */
public class ViewStyler {
    private final Options options;

    public ViewStyler(Options options) {
        this.options = options;
    }

    /** Returns the configured title, or defaultTitle when none is set. */
    public String resolveTitle(String defaultTitle) {
        return TextUtils.isEmpty(options.getTitle()) ? defaultTitle : options.getTitle();
    }

    /** Returns the configured tab titles, or defaultTitles when none are set or their count differs. */
    public String[] getTabTitles(String[] defaultTitles) {
        String[] titles = options.getTabTitles();
        if (titles == null || defaultTitles == null || titles.length != defaultTitles.length) {
            return defaultTitles;
        }
        return titles;
    }

    public List<PipType> getPipTypes() {
        return options.getPipTypes();
    }

    public void setPipTypes(List<PipType> pipTypes) {
        options.setPipTypes(pipTypes);
    }

    /** Returns the configured post params; empty or null means the caller builds its own request. */
    public String getPostParams() {
        return options.getPostParams();
    }

    public String getActionPrefix() {
        return options.getActionPrefix();
    }

    public String getCategoryPrefix() {
        return options.getCategoryPrefix();
    }

    /** Sets the gradient of the configured colours as the toolbar background; no colours, no change. */
    public void setupToolbar(Toolbar toolbar) {
        applyGradient(toolbar);
    }

    /** Sets the gradient of the configured colours as the tab bar background; no colours, no change. */
    public void setupTabLayout(TabLayout tabLayout) {
        applyGradient(tabLayout);
    }

    /** Colours the selected tab indicator with the configured indicator colour, if one is set. */
    public void setupTabIndicator(TabLayout tabLayout) {
        Integer color = options.getIndicatorColor();
        if (tabLayout != null && color != null) {
            tabLayout.setSelectedTabIndicatorColor(color);
        }
    }

    @SuppressWarnings("deprecation")
    private void applyGradient(View view) {
        Drawable background = createBackground();
        if (view != null && background != null) {
            // setBackground needs API 16; the app supports API 15.
            view.setBackgroundDrawable(background);
        }
    }

    private Drawable createBackground() {
        int[] colors = options.getGradientColors();
        if (colors == null || colors.length == 0) {
            return null;
        }
        GradientDrawable drawable;
        if (colors.length == 1) {
            // A gradient needs two colours, so a single colour is drawn as a solid fill.
            drawable = new GradientDrawable();
            drawable.setColor(colors[0]);
        } else {
            drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors.clone());
        }
        return drawable;
    }
}
