/*
 * Base list adapter that inflates an item layout with an icon and a text view, marks the selected
 * position as activated and fills the item. A subclass either binds the whole item in onBindItem
 * or supplies a bitmap, a drawable or a resource id, checked in that order, plus text.
 * getItemImageResId is the only abstract method added here; getCount, getItem and getItemId are
 * left to the subclass as BaseAdapter requires.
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
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.nordetix.fontphoto.R;

public abstract class BaseImageAdapter extends BaseAdapter {

	/**
	 * Fallback size of 210 x 280 pixels, used while the ImageView has not been measured yet.
	 */
	private int defaultWidth = 42 *5;
	private int defaultHeight = 56 * 5;

	private LayoutInflater inflater;
	/**
	 * Only this position is shown as activated; setSelectedPosition does not refresh the list, so
	 * the caller must call notifyDataSetChanged.
	 */
	private int selectedPosition=0;

	private ScaleType scaleType = ScaleType.CENTER;
	private int itemSpacing = 8;
	private int itemLayoutId = R.layout.list_item_image_entry_large;
	private int backgroundResId;

	public BaseImageAdapter(Context context,int position) {
		super();
		inflater = LayoutInflater.from(context);
		selectedPosition=position;
	}

	public void setItemLayoutId(int itemLayoutId) {
		this.itemLayoutId = itemLayoutId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(itemLayoutId, parent, false);
			// Applied only on fresh inflation, since recycled views already carry it; 0 means no
			// background.
			if (backgroundResId != 0) {
				convertView.setBackgroundResource(backgroundResId);
			}
		}
		ImageView iv = (ImageView) convertView.findViewById(R.id.icon);
		iv.setScaleType(scaleType);
		TextView tv = (TextView) convertView.findViewById(R.id.text);
		// Reset on every bind because a recycled view may still be activated from another
		// position.
		if (position == selectedPosition) {
			iv.setActivated(true);
		} else {
			iv.setActivated(false);

		}
		// Returning true skips all default binding below, including the text.
		boolean isBespoken = onBindItem(position, convertView, iv, tv);
		if (!isBespoken) {
			Bitmap bitmap = getItemBitmap(position);
			Drawable drawable = getItemDrawable(position);
			if (bitmap != null) {
				iv.setImageBitmap(bitmap);
			} else if (drawable != null) {
				if (drawable instanceof BitmapDrawable) {
					BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;

					// 图片宽高都大于控件尺寸时取消平铺
					if ((bitmapDrawable.getBitmap().getWidth() > getWidthOrDefault(iv))
							&& (bitmapDrawable.getBitmap().getHeight() > getHeightOrDefault(iv))) {
						// Example with an unmeasured view (210 x 280): a 300 x 400 bitmap turns
						// tiling off, while 300 x 200 keeps it, since both sides must be larger.
						bitmapDrawable.setTileModeXY(null, null);
					}
				}
				iv.setImageDrawable(drawable);
			} else {
				// Last fallback, reached when neither a bitmap nor a drawable was supplied.
				iv.setImageResource(getItemImageResId(position));
			}
			String text = getItemText(position);
			tv.setText(text);
		}

		return convertView;
	}
	
	public String getItemText(int position){
		return null;
	}
	
	public Bitmap getItemBitmap(int position){
		return null;
	}
	
	public Drawable getItemDrawable(int position){
		return null;
	}
	
	/**
	 * A measured width of 0 means the view has not been laid out yet.
	 */
	private int getWidthOrDefault(ImageView imageView) {
		int measureWidth = imageView.getMeasuredWidth();
		if (measureWidth == 0) {
			measureWidth = defaultWidth;
		}
		return measureWidth;
	}

	private int getHeightOrDefault(ImageView imageView) {
		int measuredHeight = imageView.getMeasuredHeight();
		if (measuredHeight == 0) {
			measuredHeight = defaultHeight;
		}
		return measuredHeight;
	}

	public void setScaleType(ScaleType scaleType) {
		this.scaleType = scaleType;
	}

	public boolean onBindItem(int position, View convertView, ImageView iv,
			TextView tv) {
		return false;
	}


	public abstract int getItemImageResId(int position);

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

}
