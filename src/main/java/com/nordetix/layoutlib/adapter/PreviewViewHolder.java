/*
 * Holder for a regular grid cell that finds the image view and the root layout once, so
 * ItemAdapter can size the root and load the image on every bind without a lookup.
 */
package com.nordetix.layoutlib.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nordetix.layoutlib.R;

class PreviewViewHolder extends HeaderViewHolder {
    ImageView image;
    LinearLayout root;
    final ItemAdapter adapter2;

    public PreviewViewHolder(ItemAdapter adapter2, View view) {
        super(adapter2, view);
        this.adapter2 = adapter2;
        image = (ImageView) view.findViewById(R.id.iv_mianpre_img);
        root = (LinearLayout) view.findViewById(R.id.mianpre_root);
    }
}
