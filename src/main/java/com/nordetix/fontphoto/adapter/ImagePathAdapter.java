/*
 * Adapter that shows asset images by path, decoding each one with BitmapUtil.loadAssetBitmap every
 * time an item is bound. fitInside picks a framed layout with CENTER_INSIDE scaling; otherwise the
 * plain layout is used and the image is stretched with FIT_XY.
 */
package com.nordetix.fontphoto.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.nordetix.fontphoto.R;
import com.nordetix.fontphoto.util.BitmapUtil;

import java.util.List;

public class ImagePathAdapter extends BaseAdapter {
	
	private Context context;
	private List<String> paths;
	private boolean fitInside = false;

	public ImagePathAdapter(Context context, List<String> paths) {
		this(context, paths, false);
	}
	
	public ImagePathAdapter(Context context, List<String> paths, boolean fitInside) {
		super();
		this.context = context;
		this.paths = paths;
		this.fitInside = fitInside;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return paths == null ? 0 : paths.size();
	}

	@Override
	public Object getItem(int position) {
		return paths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// fitInside is fixed per adapter, so every recycled view already has the matching
			// layout.
			int layoutId = fitInside ? R.layout.list_item_image_path_frame : R.layout.list_item_image_path;
			convertView = View.inflate(context, layoutId, null);
		}
		ImageView iv = (ImageView) convertView.findViewById(R.id.path_image);
		// No caching here: scrolling back to an item decodes its asset again.
		iv.setImageBitmap(BitmapUtil.loadAssetBitmap(context, paths.get(position)));
		if (fitInside) {
			iv.setScaleType(ScaleType.CENTER_INSIDE);
		} else {
			iv.setScaleType(ScaleType.FIT_XY);
		}
		return convertView;
	}

}
