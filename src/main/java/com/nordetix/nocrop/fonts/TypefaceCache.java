/*
 * Singleton holding a map from strings to Typeface objects and a font list reference, plus a
 * static helper that loads a Typeface from a font file. Instance methods are synchronized on the
 * singleton, and getTypefaceMap returns the map itself rather than a copy.
 */
package com.nordetix.nocrop.fonts;

import android.graphics.Typeface;

import com.nordetix.nocrop.bean.FontList;

import java.util.HashMap;
import java.util.Map;

public class TypefaceCache {

    private FontList fontList;
    private HashMap<String, Typeface> typefaceMap;
    private String[] fontFileNames = new String[]{
            "cooper_becker_poster_black.ttf",
            "FUTURAN.TTF",
            "YanoneKaffeesatz-Regular.otf",
            "MarketingScript.ttf",
            "one_trick_pony_tt.ttf",
            "carbontype.ttf",
            "kulminoituva.ttf",
            "sweet_hearts_tt.ttf",
            "YAKITORI.TTF"};

    private static TypefaceCache instance;

    private TypefaceCache() {
        typefaceMap = new HashMap<String, Typeface>();
    }

    public final static synchronized TypefaceCache getInstance() {
        if (instance == null) {
            instance = new TypefaceCache();
        }
        return instance;
    }

    public synchronized FontList getFontList() {
        return null;
    }

    public synchronized void clearFontList() {
        fontList = null;
    }

    public synchronized Map<String, Typeface> getTypefaceMap() {
        return typefaceMap;
    }

    /**
     * Loading a typeface from a file may throw a runtime error; null is returned then.
     */
    public static Typeface loadTypeface(String fontPath) {
        // Being static, the helper does not store its result in typefaceMap; callers that want
        // reuse must put it there themselves.
        Typeface tf = null;
        try {
           tf = Typeface.createFromFile(fontPath);
        } catch (RuntimeException rte) {
            // ignored, null is returned
        }
        return tf;
    }
}
