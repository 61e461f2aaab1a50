package com.nordetix.rcfont.helper;

import android.content.Context;
import android.graphics.Typeface;

import java.io.File;

/**
 * Typefaces of the text stickers.
 */
public class TextEffectUtils {

    /**
     * The font in the file at path; the default typeface when there is no such file or it is not
     * a font. The name is the font's name in its template, which the text view keeps beside it.
     */
    public static Typeface getTypeface(Context context, String name, String path) {
        if (path != null && new File(path).isFile()) {
            try {
                return Typeface.createFromFile(path);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        return Typeface.DEFAULT;
    }
}
