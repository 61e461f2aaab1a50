package com.nordetix.layoutlib.options;

import com.nordetix.layoutlib.bean.PipType;

import java.util.List;

/**
 * Plain holder of the layout library settings, filled by {@link OptionsBuilder}.
 */
public class Options {
    // Held as configured; no caller reads the URL or the folders back yet.
    String requestUrl;
    String postParams;
    String layoutDir;
    String saveDir;
    String title;
    String[] tabTitles;
    Integer indicatorColor;
    int[] gradientColors;
    List<PipType> pipTypes;
    String actionPrefix;
    String categoryPrefix;

    Options() {
    }

    public String getPostParams() {
        return postParams;
    }

    public String getTitle() {
        return title;
    }

    public String[] getTabTitles() {
        return tabTitles;
    }

    /** Returns null when no indicator colour was set. */
    public Integer getIndicatorColor() {
        return indicatorColor;
    }

    public int[] getGradientColors() {
        return gradientColors;
    }

    public List<PipType> getPipTypes() {
        return pipTypes;
    }

    void setPipTypes(List<PipType> pipTypes) {
        this.pipTypes = pipTypes;
    }

    public String getActionPrefix() {
        return actionPrefix;
    }

    public String getCategoryPrefix() {
        return categoryPrefix;
    }
}
