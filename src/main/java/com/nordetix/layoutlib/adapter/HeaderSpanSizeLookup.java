package com.nordetix.layoutlib.adapter;

import android.support.v7.widget.GridLayoutManager;

/**
 * Span rule for grids: the header takes layoutManager.getSpanCount() spans, and every other position takes
 * one.
 */
class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final HeaderAdapter adapter;
    final GridLayoutManager layoutManager;

    HeaderSpanSizeLookup(HeaderAdapter adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    // The header spans the whole row.
    @Override
    public int getSpanSize(int position) {
        return adapter.getItemViewType(position) == 0 ? layoutManager.getSpanCount() : 1;
    }
}
