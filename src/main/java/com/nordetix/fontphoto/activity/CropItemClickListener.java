/*
 * Applies the tapped adapter item as the crop background. A String entry becomes the pattern path
 * with patternColor set to -1. Any other entry is used as the color, and the path is cleared.
 */
package com.nordetix.fontphoto.activity;

import android.view.View;

import it.sephiroth.android.library.widget.AdapterView;

class CropItemClickListener implements AdapterView.OnItemClickListener {
    final CropActivity activity;

    CropItemClickListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Object item = activity.adapter.getItem(i);
        if (item instanceof String) {
            activity.patternPath = (String) item;
            activity.patternColor = -1;
            activity.applyBackground();
        } else {
            // An item that is neither a String nor an Integer fails this cast with
            // ClassCastException.
            activity.patternColor = (Integer) item;
            activity.patternPath = null;
            activity.applyBackground();
        }
    }
}
