/*
 * Spaces the items of the two-column download grid by setting offsets from each item's adapter
 * position.
 */
package com.nordetix.layoutlib.fragment;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DownloadGridSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public DownloadGridSpacingDecoration(DownloadFragmentLayoutLib2 fragment, int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        // A position of -1 leaves outRect unchanged. Even positions get left and top spacing, and
        // odd positions also get right spacing. With spacing 8, the outer edges get 8, and the gap
        // between columns is 8, coming from the odd item's left offset.
        if (pos >= 0) {
            if (pos % 2 == 0) {
                outRect.left = spacing;
                outRect.top = spacing;
                outRect.bottom = 0;
                outRect.right = 0;
            } else {
                outRect.left = spacing;
                outRect.top = spacing;
                outRect.bottom = 0;
                outRect.right = spacing;
            }
        }
    }
}
