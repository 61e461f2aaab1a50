package com.nordetix.nocrop.callback;

import com.nordetix.nocrop.bean.FontBean;

import java.util.ArrayList;

/**
 * Told by OnlineFontManager about the online font list: a fresh list (on the request's thread), a
 * cached one (on the caller's thread), or a failed request.
 */
public interface FontListener {

    void onFontsLoaded(ArrayList<FontBean> fonts);

    void onFontsCached(ArrayList<FontBean> fonts);

    void onFontsFailed();
}
