/*
 * Adapter that shows asset images by path in a fixed simple layout, each decoded on bind and
 * stretched with FIT_XY.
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

public class SimpleImagePathAdapter extends BaseAdapter {
	
	private Context context;
	private List<String> paths;

	public SimpleImagePathAdapter(Context context, List<String> paths) {
		this(context, paths, false);
	}
	
	public SimpleImagePathAdapter(Context context, List<String> paths,
			boolean fitInside) {
		super();
		this.context = context;
		this.paths = paths;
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
			int layoutId = R.layout.list_item_image_path_simple;
			convertView = View.inflate(context, layoutId, null);
		}
		ImageView iv = (ImageView) convertView.findViewById(R.id.path_image);
		// The asset is decoded again on every bind; there is no cache.
		iv.setImageBitmap(BitmapUtil.loadAssetBitmap(context, paths.get(position)));
		iv.setScaleType(ScaleType.FIT_XY);
		return convertView;
	}

}
