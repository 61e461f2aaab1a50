package com.nordetix.layoutlib.options;

import android.content.Context;

import com.nordetix.layoutlib.bean.PipType;

import java.util.List;

/**
 * Fluent builder of {@link Options}; each setter returns this builder and {@link #build()} ends the chain.
 */
public class OptionsBuilder {
    private final Options options = new Options();

    /**
     * @param context the caller's context; it is not retained, so an activity may be passed
     */
    public OptionsBuilder(Context context) {
    }

    /** Sets the request URL and the post params sent as the request body (empty for none). */
    public OptionsBuilder setCredentials(String requestUrl, String postParams) {
        options.requestUrl = requestUrl;
        options.postParams = postParams;
        return this;
    }

    /** Sets the template download folder and the saved photos folder. */
    public OptionsBuilder setDirectories(String layoutDir, String saveDir) {
        options.layoutDir = layoutDir;
        options.saveDir = saveDir;
        return this;
    }

    /** Sets the tab titles and the colour of the selected tab indicator. */
    public OptionsBuilder setIconNamesAndIndicatorColor(String[] tabTitles, int indicatorColor) {
        options.tabTitles = tabTitles;
        options.indicatorColor = indicatorColor;
        return this;
    }

    public OptionsBuilder setTitle(String title) {
        options.title = title;
        return this;
    }

    /** Sets the colours of the toolbar and tab bar background, drawn left to right. */
    public OptionsBuilder setGradientColors(int[] gradientColors) {
        options.gradientColors = gradientColors;
        return this;
    }

    public OptionsBuilder setPipTypes(List<PipType> pipTypes) {
        options.pipTypes = pipTypes;
        return this;
    }

    /** Sets the prefixes of the intent actions and categories used to open the library screens. */
    public OptionsBuilder setBrand(String actionPrefix, String categoryPrefix) {
        options.actionPrefix = actionPrefix;
        options.categoryPrefix = categoryPrefix;
        return this;
    }

    public Options build() {
        return options;
    }
}
