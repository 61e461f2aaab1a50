/*
 * Supplies the category cells for an AdapterView, one per PipType, each showing the image whose
 * resource id comes from PipType.getId(). The list is swapped whole through setItems and read back
 * by CategoryItemClickListener, which indexes it by the clicked position. Cell sizing comes from
 * the owning activity's itemLayoutParams.
 */
package com.nordetix.rcfont.activity.font;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nordetix.layoutlib.bean.PipType;
import com.nordetix.rcfont.R;

import java.util.ArrayList;
import java.util.List;

class CategoryAdapter extends BaseAdapter {
	
	final CategoryFontActivity activity;
	List<PipType> items = new ArrayList<PipType>();
	
	CategoryAdapter(CategoryFontActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return items.size();
	}
	
	/**
	 * A null list is ignored and the current items stay. Otherwise the caller's list is kept by
	 * reference, so later changes to it appear on the next redraw.
	 */
	public void setItems(List<PipType> list) {
		if (list != null) {
			items = list;
			notifyDataSetChanged();
		}
	}
	
	public List<PipType> getItems() {
		return items;
	}

	/**
	 * getItem returns null and getItemId returns 0 for every position, so callers read entries
	 * through getItems() instead.
	 */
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
		convertView = View.inflate(activity.context, R.layout.listitem_category, null);
		View root = convertView.findViewById(R.id.rl_pipitem_root);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_pipitem_img);
		// Applying the activity's shared itemLayoutParams gives every cell the same size.
		root.setLayoutParams(activity.itemLayoutParams);
		imageView.setImageResource(items.get(position).getId());
		return convertView;
	}

}
