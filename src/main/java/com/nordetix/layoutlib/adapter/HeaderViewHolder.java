/*
 * Plain holder for the header view that also keeps the adapter it belongs to; item holders extend
 * it.
 */
package com.nordetix.layoutlib.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HeaderViewHolder extends RecyclerView.ViewHolder {
    final HeaderAdapter adapter;

    public HeaderViewHolder(HeaderAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
