/*
 * Adapter that shows one image for each path string in a list, decoding each through
 * AssetUtil.getBitmap. The wrapWidth flag picks both the item layout and the scale type. setIcons
 * swaps in a new list and refreshes the view, and release drops the list so the count falls to 0.
 */
package com.nordetix.fontphoto.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nordetix.fontphoto.R;
import com.nordetix.fontphoto.util.AssetUtil;

import java.util.List;

/**
 * 资源对应的icon适配器
 *
 */

public class IconAssetAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mUrls;
    private boolean mWidthWrapContent;
    public static final int SHAPE = 1;

    public IconAssetAdapter(Context mContext, List<String> mUrls) {
        this(mContext, mUrls, false);
    }

    public IconAssetAdapter(Context mContext, List<String> mUrls, boolean wrapWidth) {
        this.mContext = mContext;
        this.mUrls = mUrls;
        this.mWidthWrapContent = wrapWidth;
    }

    @Override
    public int getCount() {
        // A null list, as after release, counts as empty.
        return mUrls == null ? 0 : mUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return mUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            if (mWidthWrapContent) {
                // Inflated without a parent, so the root's layout_ attributes are not applied from
                // any parent.
                convertView = View.inflate(mContext, R.layout.listitem_tools_icons_wrap_width, null);
            } else {
                convertView = View.inflate(mContext, R.layout.listitem_tools_icons, null);
            }
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.tools_item_image);
        // The bitmap is decoded again on every bind, recycled rows included, since nothing is
        // cached here.
        Bitmap bitmap = AssetUtil.getBitmap(mContext, mUrls.get(position));
        image.setImageBitmap(bitmap);
        // The scale type is reset on every bind because a recycled view may come from either mode.
        if (mWidthWrapContent) {
            image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else {
            image.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        return convertView;
    }

    public void setIcons(List<String> icons) {
        this.mUrls = icons;
        notifyDataSetChanged();
    }

    /**
     * Nulls the list and notifies, so the attached view shows no items.
     */
    public void release() {
        mUrls = null;
        notifyDataSetChanged();
    }
}
