package com.nordetix.rcfont.fragment.fontfragment;

/**
 * Implemented by the host activity; told the id of the template the user opens.
 */
public interface OnFontSelectedListener {
    void onFontSelected(int fontId);
}
