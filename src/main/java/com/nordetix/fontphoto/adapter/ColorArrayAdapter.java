/*
 * Adapter whose items are the colors of the colors_new integer array, each drawn as a
 * ColorDrawable stretched with FIT_XY over the item's image view.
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

public class ColorArrayAdapter extends BaseAdapter {

	private Context context;
	private int[] colors;

	public ColorArrayAdapter(Context context) {
		this.context = context;
		// Read once at construction, so the item count stays fixed for this adapter's lifetime.
		colors = this.context.getResources().getIntArray(R.array.colors_new);
	}

	@Override
	public int getCount() {
		return colors.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the color as a boxed Integer.
		return colors[position];
	}

	@Override
	public long getItemId(int position) {
		// Every id is 0, so ids cannot tell items apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated without a parent, so the list view supplies the layout params.
			convertView = View.inflate(context, R.layout.list_item_color_image, null);
		}
		int color = colors[position];
		ImageView iv = (ImageView) convertView.findViewById(R.id.image);
		iv.setScaleType(ScaleType.FIT_XY);
		iv.setImageDrawable(new ColorDrawable(color));
		return convertView;
	}

}
