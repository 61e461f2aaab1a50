/*
 * Pairs a filter index with preview and name resource ids and builds the matching filter on
 * demand. One static FilterConfig, built with a ShaderReader effect, is shared by every instance.
 * getFilter returns null for indexes of 1000 or above, and filterBitmap calls apply on that result
 * directly, so it assumes an index below 1000.
 */
package com.nordetix.fontphoto.bean;

import android.content.Context;
import android.graphics.Bitmap;

import com.nordetix.filter.ConfigBuilder;
import com.nordetix.filter.Filter;
import com.nordetix.filter.FilterConfig;
import com.nordetix.fontphoto.util.ShaderReader;

import java.io.IOException;

import org.json.JSONException;

public class NoCropFilter {

    /**
     * Built once when the class loads and passed to every Filter.create call here.
     */
    public static final FilterConfig OPTS = new ConfigBuilder().setEffect(new ShaderReader())
            .build();

    private int filterIndex;
    private int previewResId;
    private int nameResId;

    public NoCropFilter(int filterIndex, int previewResId, int nameResId) {
        this.filterIndex = filterIndex;
        this.previewResId = previewResId;
        this.nameResId = nameResId;
    }

    public int getFilterIndex() {
        return filterIndex;
    }

    public int getPreviewResId() {
        return previewResId;
    }

    public int getNameResId() {
        return nameResId;
    }

    public Bitmap filterBitmap(Context context, Bitmap bitmap) throws
            IOException, JSONException {
        return getFilter(context).apply(context, bitmap, false);
    }

    public Filter getFilter(Context context) throws IOException, JSONException {
        // E.g. index 12 creates filter 12 with OPTS, while index 1000 yields null.
        return filterIndex < 1000 ? Filter.create(context, filterIndex, OPTS) :
                null;
    }
}
