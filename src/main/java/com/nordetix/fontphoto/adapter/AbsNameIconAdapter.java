/*
 * Base adapter for rows that each show one icon and one name, where subclasses supply the count,
 * items and content by position. getView inflates or reuses a row, applies the scale type and any
 * forced name visibility, and marks only the row at currentPosition as activated. It then lets
 * onViewRefresh take over the row. Otherwise it picks the icon from getIconBitmap, then
 * getIconDrawable, then getIconResId, and sets the name from getName.
 */
package com.nordetix.fontphoto.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordetix.fontphoto.R;

public abstract class AbsNameIconAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private ImageView.ScaleType mScaleType = ImageView.ScaleType.CENTER;
    private int textVisibility = View.GONE;
    private boolean textVisibilitySet;
    private int layoutId = R.layout.listitem_name_icon;
    /**
     * Fallback size used when the icon view has not been measured yet, which is when
     * getMeasuredWidth or getMeasuredHeight is still 0.
     */
    private int mIconImageViewWidth = 210;
    private int mIconImageViewHeight = 280;
    private int currentPosition = 0;
    private int backgroundResId;

    public AbsNameIconAdapter(Context context, int currentFilterPosition) {
        mInflater = LayoutInflater.from(context);
        this.currentPosition = currentFilterPosition;
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }

    public void setBackgroundResId(int backgroundResId) {
        this.backgroundResId = backgroundResId;
    }

    public void setViewContentLayout(int layoutId) {
        this.layoutId = layoutId;
    }

    public abstract int getIconResId(int position);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = mInflater.inflate(layoutId, parent, false);
            // The background is set only when a row is first inflated, so a later
            // setBackgroundResId reaches only newly inflated rows; 0 means no background.
            if (backgroundResId != 0) {
                convertView.setBackgroundResource(backgroundResId);
            }

        }
        final ImageView iv = (ImageView) convertView.findViewById(R.id.tools_item_filter);
        // set scale type
        iv.setScaleType(mScaleType);
        TextView tv = (TextView) convertView.findViewById(R.id.filter_name);
        // Only a setTextVisibility call overrides the layout's own visibility of the name.
        if (textVisibilitySet) {
            tv.setVisibility(textVisibility);
        }

        // setCurrentPosition does not refresh the list itself, so the activated state moves only
        // when the row is bound again.
        if (position == currentPosition) {
            iv.setActivated(true);
        } else {
            iv.setActivated(false);
        }

        // Returning true skips the icon and name steps, so an override must set both itself, or a
        // recycled row keeps the previous item's content.
        if (onViewRefresh(position, convertView, iv, tv)) {
            return convertView;
        }

        // Both getters run on every bind, even when the bitmap alone would be used.
        Bitmap bitmap = getIconBitmap(position);
        Drawable drawable = getIconDrawable(position);
        if (bitmap != null) {
            iv.setImageBitmap(bitmap);
        } else if (drawable != null) {
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bd = (BitmapDrawable) drawable;
                // A drawable wider and taller than the view, say 400x500 against the 210x280
                // fallback, has its tiling cleared; a smaller one keeps its tile mode.
                if (bd.getBitmap().getWidth() > getIconImageViewWidth(iv)
                        && bd.getBitmap().getHeight() > getIconImageViewHeight(iv)) {

                    bd.setTileModeXY(null, null);
                }
            }
            iv.setImageDrawable(drawable);
        } else {
            // Reached only when both getters return null, so every subclass must supply a valid
            // resource id.
            iv.setImageResource(getIconResId(position));
        }
        // With the default getName the text is set to null, which a TextView shows as empty.
        tv.setText(getName(position));
        return convertView;
    }

    private int getIconImageViewWidth(ImageView iconImageView) {
        int width = iconImageView.getMeasuredWidth();
        if (width == 0) {
            width = mIconImageViewWidth;
        }
        return width;
    }

    private int getIconImageViewHeight(ImageView iconImageView) {
        int height = iconImageView.getMeasuredHeight();
        if (height == 0) {
            height = mIconImageViewHeight;
        }
        return height;
    }

    public void setIconScaleType(ImageView.ScaleType scaleType) {
        mScaleType = scaleType;
    }

    public String getName(int position) {
        return null;
    }

    public Bitmap getIconBitmap(int position) {
        return null;
    }

    public Drawable getIconDrawable(int position) {
        return null;
    }

    /**
     * Sets the flag so that getView overrides the layout's own visibility from now on.
     */
    public void setTextVisibility(int visibility) {
        this.textVisibility = visibility;
        this.textVisibilitySet = true;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public boolean onViewRefresh(int position, View v, ImageView iconView, TextView nameView) {
        return false;
    }

}
