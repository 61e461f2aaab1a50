/*
 * Caches a Dropbox row's thumbnail and label views; it is stored as the row view's tag to avoid
 * repeated lookups.
 */
package com.nordetix.fontphoto.imagespick;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
     ImageView thumbnail;
     TextView label;

    final DropboxImageAdapter adapter;

    ViewHolder(DropboxImageAdapter adapter) {
        this.adapter = adapter;
    }
}
