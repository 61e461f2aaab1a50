/*
 * Adapter over FilterColors.colorPalette that draws each color as a swatch and highlights the one
 * equal to selectedColor. setItemSize forces a fixed item size and refreshes the list, while
 * setSelectedColor only stores the color, so the caller must call notifyDataSetChanged to show the
 * new highlight.
 */
package com.nordetix.fontphoto.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.nordetix.fontphoto.R;
import com.nordetix.fontphoto.config.FilterColors;

public class ColorSwatchAdapter extends BaseAdapter {

    private Context context;
    /**
     * As an int, -1 is 0xFFFFFFFF, opaque white, so a palette entry of exactly that value matches
     * before any color is chosen.
     */
    private int selectedColor = -1;
    private AbsListView.LayoutParams layoutParams;

    public ColorSwatchAdapter(Context context) {
        this.context = context;
        // A size of 0 x 0 means no forced size: items keep the params from their own layout.
        this.layoutParams = new AbsListView.LayoutParams(0, 0);
    }

    @Override
    public int getCount() {
        return FilterColors.colorPalette.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_text_color, parent, false);
        }
        if (layoutParams.width != 0 || layoutParams.height != 0) {
            // A fresh params object per view, so views never share one mutable instance; the
            // override applies once either side is non-zero.
            convertView.setLayoutParams(new AbsListView.LayoutParams(layoutParams.width, layoutParams.height));
        }
        int color = FilterColors.colorPalette[position];
        convertView.findViewById(R.id.color_image_view).setBackgroundColor(color);
        // Matched by color value rather than position, so every palette entry with the same value
        // is highlighted.
        if (color == selectedColor) {
            convertView.findViewById(R.id.selection_image_view).setBackgroundResource(R.drawable.common_bg);
        } else {
            convertView.findViewById(R.id.selection_image_view).setBackgroundColor(Color.TRANSPARENT);
        }
        return convertView;
    }

    public void setItemSize(int width, int height) {
        layoutParams.width = width;
        layoutParams.height = height;
        notifyDataSetChanged();
    }

    public void setSelectedColor(int color) {
        this.selectedColor = color;
    }
}
