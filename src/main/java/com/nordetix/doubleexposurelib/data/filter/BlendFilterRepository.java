package com.nordetix.doubleexposurelib.data.filter;

import com.nordetix.doubleexposurelib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The blend filters in list order; the first, origin, is the editor's default.
 */
public class BlendFilterRepository {

    private static BlendFilterRepository instance;
    private final List<BlendFilter> filters = new ArrayList<BlendFilter>();

    private BlendFilterRepository() {
        filters.add(new BlendFilter(BlendFilter.ORIGIN, R.string.dp_filter_origin, R.drawable.dp_filter_origin, "Origin"));
        filters.add(new BlendFilter(BlendFilter.DARKEN, R.string.dp_filter_darken, R.drawable.dp_filter_darken, "Darken"));
        filters.add(new BlendFilter(BlendFilter.LIGHTEN, R.string.dp_filter_lighten, R.drawable.dp_filter_lighten, "Lighten"));
        filters.add(new BlendFilter(BlendFilter.SCREEN, R.string.dp_filter_screen, R.drawable.dp_filter_screen, "Screen"));
        filters.add(new BlendFilter(BlendFilter.HARD_LIGHT, R.string.dp_filter_hard_light, R.drawable.dp_filter_hard_light, "HardLight"));
        filters.add(new BlendFilter(BlendFilter.DISSOLVE, R.string.dp_filter_dissolve, R.drawable.dp_filter_dissolve, "Dissolve"));
    }

    public static synchronized BlendFilterRepository getInstance() {
        if (instance == null) {
            instance = new BlendFilterRepository();
        }
        return instance;
    }

    public List<BlendFilter> getFilters() {
        return filters;
    }
}
