/*
 * Adapter for the fixed ColorResource.COLOR_RESOURCE palette, one swatch per entry. A selection
 * border is drawn around each cell whose color equals the current color. getItem returns null and
 * every id is 0, so callers must map a click to its color by position in the palette.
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
import com.nordetix.fontphoto.constant.ColorResource;

public class ColorPickerAdapter extends BaseAdapter {
    private Context mContext;
    private int mCurrentColor = Color.WHITE;
    private android.widget.AbsListView.LayoutParams params;

    public ColorPickerAdapter(Context context) {
        mContext = context;
        // A 0x0 size means unset: cells keep the layout's own size until setItemSize passes a
        // nonzero width or height.
        params = new AbsListView.LayoutParams(0, 0);
    }

    @Override
    public int getCount() {
        return ColorResource.COLOR_RESOURCE.length;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.color_picker_item, parent, false);
        }

        // Each cell gets its own LayoutParams built from the stored size, not the shared params
        // object.
        if (params.width != 0 || params.height != 0) {
            convertView.setLayoutParams(new AbsListView.LayoutParams(params.width, params.height));
        }

        int color = ColorResource.COLOR_RESOURCE[position];
        convertView.findViewById(R.id.color_picker_color).setBackgroundColor(color);
        // Colors are compared as exact ARGB ints, so a color repeated in the palette shows the
        // border on every copy.
        if (color == mCurrentColor) {
            convertView.findViewById(R.id.color_boarder).setBackgroundResource(R.drawable.boarder_color_selected);
        } else {
            convertView.findViewById(R.id.color_boarder).setBackgroundColor(Color.TRANSPARENT);
        }

        return convertView;
    }

    public void setItemSize(int width, int height) {
        params.width = width;
        params.height = height;
        notifyDataSetChanged();
    }

    /**
     * Unlike setItemSize, this does not call notifyDataSetChanged, so the border moves only when
     * cells are rebound.
     */
    public void setCurrentColor(int color) {
        mCurrentColor = color;
    }
}
