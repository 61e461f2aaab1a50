/*
 * Adapter for the horizontal filter strip, in which position 0 is a synthetic "Origin" entry with
 * no filter and position n maps to filters[n-1]. Thumbnails are decoded from drawable resources,
 * rounded with ImageUtils and kept in the owning fragment's bitmapCache. When the fragment's
 * activity is gone or finishing, item text falls back to "Origin" and bitmaps to null.
 */
package com.nordetix.fontphoto.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.nordetix.fontphoto.R;
import com.nordetix.fontphoto.adapter.BaseImageAdapter;
import com.nordetix.fontphoto.bean.NoCropFilter;
import com.nordetix.fontphoto.util.ImageUtils;

class FilterAdapter extends BaseImageAdapter {

	private NoCropFilter[] filters;
	final FilterListFragment fragment;

	public FilterAdapter(FilterListFragment fragment, Context context, NoCropFilter[] filters, int defaultEffectPosition) {
		super(context, defaultEffectPosition);
		this.fragment = fragment;
		this.filters = filters;
		setItemLayoutId(R.layout.list_image_item);
		setScaleType(ImageView.ScaleType.CENTER_CROP);
	}

	@Override
	public int getCount() {
		// One extra row for Origin; an empty array shows only Origin.
		return filters.length + 1;
	}

	@Override
	public Object getItem(int position) {
		return getFilter(position);
	}

	public NoCropFilter getFilter(int position) {
		return position == 0 ? null : filters[position - 1];
	}

	@Override
	public long getItemId(int position) {
		// Origin gets id 0; every other row uses its filter's own index.
		return position == 0 ? 0 : filters[position - 1].getFilterIndex();
	}

	@Override
	public String getItemText(int position) {
		return fragment.isActivityAlive() ? (position == 0 ? "Origin" : fragment.getResources().getString(filters[position - 1].getNameResId()))
				: "Origin";
	}

	@Override
	public Bitmap getItemBitmap(int position) {
		if (!fragment.isActivityAlive()) {
			return null;
		}
		Bitmap bitmap = null;
		try {
			if (position != 0) {
				// The cache key is the array index (position-1), so Origin is never cached and is
				// decoded again on each call.
				bitmap = fragment.bitmapCache.get(position - 1);
				if (bitmap == null) {
					bitmap = BitmapFactory.decodeResource(fragment.getResources(), filters[position - 1].getPreviewResId());
					bitmap = ImageUtils.toRoundedBitmap(bitmap);
					fragment.bitmapCache.put(position - 1, bitmap);
				}
			} else {
				bitmap = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.no_filter_preview);
				bitmap = ImageUtils.toRoundedBitmap(bitmap);
			}

		} catch (Exception e) {
			// A decode or rounding failure is only logged; the method returns whatever was
			// assigned before the failure, possibly null.
			e.printStackTrace();
		}

		return bitmap;
	}

	@Override
	public int getItemImageResId(int position) {
		return position == 0 ? R.drawable.no_filter_preview : filters[position - 1].getPreviewResId();
	}
}
