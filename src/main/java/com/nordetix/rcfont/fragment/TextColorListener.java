/*
 * Implemented by the hosting activity to receive each new ARGB text color, alpha included.
 */
package com.nordetix.rcfont.fragment;

public interface TextColorListener {
    void onTextColorChanged(int color);
}
