/*
 * Holds the icon, selection marker and name views of one filter row, looked up once, so
 * FilterAdapter can bind them on each rebind.
 */
package com.nordetix.doubleexposurelib.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordetix.doubleexposurelib.R;

public class FilterViewHolder extends RecyclerView.ViewHolder {

    ImageView iconView;
    /**
     * FilterAdapter switches this between VISIBLE and GONE depending on whether the row is
     * selected.
     */
    View selectedView;
    TextView nameView;

    public FilterViewHolder(View itemView) {
        super(itemView);
        iconView = (ImageView) itemView.findViewById(R.id.filter_icon);
        selectedView = itemView.findViewById(R.id.filter_selected);
        nameView = (TextView) itemView.findViewById(R.id.filter_name);
    }
}
