/*
 * Callback that receives the typeface picked in the font list.
 */
package com.nordetix.nocrop.fontpanel;

import android.graphics.Typeface;

public interface FontChangeListener {
    public void onFontChanged(Typeface typeface);
}
