/*
 * Click handler for one bound cell that passes its saved data index and item to the adapter's
 * listener, read at the moment of the tap.
 */
package com.nordetix.layoutlib.adapter;

import android.view.View;

class ItemClickListener2 implements View.OnClickListener {
    final HeaderAdapter adapter;
    final int position;
    final Object item;

    ItemClickListener2(HeaderAdapter adapter, int position, Object item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(position, item);
    }
}
