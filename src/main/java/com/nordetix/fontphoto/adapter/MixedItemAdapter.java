/*
 * Adapter over a list that mixes asset paths and colors. A String item is decoded as an asset
 * image; any other item is cast to Integer and drawn as a solid color. Both are stretched with
 * FIT_XY into the layout given by the caller.
 */
package com.nordetix.fontphoto.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.nordetix.fontphoto.R;
import com.nordetix.fontphoto.util.BitmapUtil;

import java.util.List;

public class MixedItemAdapter extends BaseAdapter {

	private Context context;
	private List<Object> items;
	private int layoutResId;

	public MixedItemAdapter(Context context, List<Object> items, int layoutResId) {
		super();
		this.context = context;
		this.items = items;
		this.layoutResId = layoutResId;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The caller's layout must contain a view with id image, which is looked up below.
			convertView = View.inflate(context, layoutResId, null);
		}
		ImageView iv = (ImageView) convertView.findViewById(R.id.image);
		iv.setScaleType(ScaleType.FIT_XY);
		Object item = items.get(position);
		if (item instanceof String) {
			String assetPath = (String) item;
			iv.setImageBitmap(BitmapUtil.loadAssetBitmap(context, assetPath));
		} else {
			// An item that is neither a String nor an Integer throws ClassCastException here, and
			// a null item throws NullPointerException on unboxing.
			int color = (Integer) item;
			iv.setImageDrawable(new ColorDrawable(color));
		}
		return convertView;
	}

}
