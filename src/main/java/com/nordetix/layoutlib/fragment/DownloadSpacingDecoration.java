/*
 * Spaces the items of a grid by treating even and odd adapter positions as two alternating
 * columns. The constructor takes any BaseFragment.
 */
package com.nordetix.layoutlib.fragment;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DownloadSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public DownloadSpacingDecoration(BaseFragment downloadFragment, int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        // A position of -1 leaves outRect unchanged. Even items get left and top spacing, odd
        // items also get right spacing. With spacing 6, both outer edges and the gap between
        // columns come to 6.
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
