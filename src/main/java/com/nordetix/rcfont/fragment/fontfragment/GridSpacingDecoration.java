/*
 * Spaces the items of a two-column grid. Every item gets spacing on its left and top, right-column
 * items also on their right, and no item gets any at the bottom.
 */
package com.nordetix.rcfont.fragment.fontfragment;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public GridSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //获取当前item在适配器中的位置
        int index = parent.getChildAdapterPosition(view);

        // A negative position (no adapter position, for example a view being removed) leaves
        // outRect unchanged.
        if (index >= 0) {

            // An even index means the left column, which assumes two columns and one span per
            // item. Example: spacing 8 and index 3 give left 8, top 8, right 8, bottom 0.
            if (index % 2 == 0) {//左列
                outRect.left = spacing;
                outRect.top = spacing;

                outRect.bottom = 0;
                outRect.right = 0;

            } else {//右列
                outRect.left = spacing;
                outRect.top = spacing;

                outRect.bottom = 0;
                outRect.right = spacing;
            }
        }
    }
}
