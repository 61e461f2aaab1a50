/*
 * Loads one font's typeface off the main thread for a grid row, then caches it in the adapter's
 * map and applies it to that row's TextView. The row's text is captured before loading and
 * compared afterwards, so a row recycled for another font in the meantime keeps its current
 * typeface.
 */
package com.nordetix.nocrop.fontpanel;

import android.graphics.Typeface;
import android.os.AsyncTask;
import android.widget.TextView;

import com.nordetix.nocrop.bean.FontBean;
import com.nordetix.nocrop.fonts.TypefaceCache;

class TypefaceLoader extends AsyncTask<Void, Void, Typeface> {
    final FontAdapter adapter;
    final TextView textView;
    final FontBean bean;
    String previousText = null;

    TypefaceLoader(FontAdapter adapter, TextView textView, FontBean bean) {
        this.adapter = adapter;
        this.textView = textView;
        this.bean = bean;
    }

    @Override
    protected Typeface doInBackground(Void... arg0) {
        return loadTypeface(arg0);
    }

    @Override
    protected void onPostExecute(Typeface typeface) {
        applyTypeface(typeface);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        previousText = textView.getText().toString();
    }

    protected Typeface loadTypeface(Void... params) {
        return TypefaceCache.loadTypeface(bean.getFilePath());
    }

    protected void applyTypeface(Typeface typeface) {
        if (typeface != null) {
            // The typeface is cached even when the row has moved on, so the next getView for this
            // font finds it in the map.
            adapter.typefaceCache.put(bean.getFilePath(), typeface);
            if (previousText.equals(textView.getText().toString())) {
                textView.setTypeface(typeface);
            }
        }
    }
}
