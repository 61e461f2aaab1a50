/*
 * Reads the font list from FontManager2 on a background thread, then, on the main thread, stores
 * it in the owning fragment and asks the fragment to refresh its grid.
 */
package com.nordetix.nocrop.fontpanel;

import android.os.AsyncTask;

import com.nordetix.nocrop.bean.FontList;
import com.nordetix.nocrop.fonts.FontManager2;

class FontListLoader extends AsyncTask<Void, Void, FontList> {

    final FontListFragment owner;

    FontListLoader(FontListFragment owner) {
        this.owner = owner;
    }

    @Override
    protected FontList doInBackground(Void... arg0) {
        return loadFonts(arg0);
    }

    @Override
    protected void onPostExecute(FontList fontList) {
        applyFonts(fontList);
    }

    protected FontList loadFonts(Void... params) {
        return FontManager2.getInstance().getFontList();
    }

    protected void applyFonts(FontList fontList) {
        owner.fontList = fontList;
        // If the fragment's grid is already gone, refreshList returns without doing anything.
        owner.refreshList();
    }
}
