/*
 * Shows a horizontal list whose first entry is the unfiltered original and whose other entries
 * come from a fixed table of filter ids. Each id is tied to drawable and string resources that are
 * found by name. A tap reports the choice, passes the filter (or null for the original) to the
 * OnFilterSelectedListener, and moves the adapter's highlight. Preview icons are decoded from
 * resources, rounded, and kept in a small LruCache keyed by filter index, which is emptied when
 * the view is destroyed.
 */
package com.nordetix.fontphoto.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nordetix.events.FilterReporter;
import com.nordetix.fontphoto.R;
import com.nordetix.fontphoto.adapter.AbsNameIconAdapter;
import com.nordetix.fontphoto.bean.NoCropFilter;
import com.nordetix.fontphoto.listener.OnFilterSelectedListener;
import com.nordetix.fontphoto.util.ImageUtils;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.io.IOException;

import org.json.JSONException;

/**
 * 滤镜效果选择界面 包含一个滤镜列表, 滤镜选择通过 {@link OnFilterSelectedListener} 进行回调
 * @see com.nordetix.fontphoto.listener.OnFilterSelectedListener
 */
public class FilterListFragment extends Fragment {

	/**
	 * 源图片路径 
	 */
	public static final String PARAM_KEY_SOURCE_IMAGE_PATH = "source_image_path";

	private HListView listView;

	/**
	 * Taken from the host activity in onActivityCreated when the activity implements the
	 * interface, which replaces any listener passed to the setter earlier.
	 */
	private OnFilterSelectedListener filterSelectedListener;

	/**
	 * List position of the selection: 0 is the original, and n is the filter at table index n - 1.
	 */
	private int currentFilterPosition;

	/**
	 * 初始选中的滤镜位置, Int 类型, 默认为 0, 即不使用滤镜
	 */
	public static final String FILTER_POSITION = "filter_position";

	private static final String FILTER_RES_NAME = "com_nordetix_filter_opengl_";

	private static final int PREVIEW_IMAGE_SIZE = 200;
	
	private static final int PREVIEW_MAX_CACHE_COUNT = 10;

	private Bitmap mPreviewSource;

	private FilterAdapter mAdapter;

	/**
	 * With the default sizeOf each entry counts as 1, so at most 10 rounded previews are kept.
	 */
	private LruCache<Integer, Bitmap> mPreviewBitmap=new LruCache<Integer, Bitmap>(PREVIEW_MAX_CACHE_COUNT);

	/**
	 * 原图路径
	 */
	public static final String IMAGE_PATH = "image_path";

	private String imagePath;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments must be non-null here.
		currentFilterPosition = getArguments().getInt(FILTER_POSITION, 0);
		imagePath = getArguments().getString(IMAGE_PATH);
	}

	/**
	 * Guards the adapter's resource lookups, which need an attached activity that is not
	 * finishing.
	 */
	private boolean isActivityLiving() {
		Activity activity = getActivity();
		if (activity == null || activity.isFinishing()) {
			return false;
		}
		return true;
	}

	private void initPreviewBitmap() {
	}

	public void setOnFilterSelectedListener(OnFilterSelectedListener filterSelectedListener) {
		this.filterSelectedListener = filterSelectedListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View contentView = inflater.inflate(R.layout.fragment_filter, container, false);

		listView = (HListView) contentView.findViewById(R.id.hlist_filter);

		// Any failure while building the filters is only logged, and the list is then left without
		// an adapter.
		try {
			initListView(listView);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return contentView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (getActivity() instanceof OnFilterSelectedListener) {
			filterSelectedListener = (OnFilterSelectedListener) getActivity();
		}
		initPreviewBitmap();
	}

	private void initListView(HListView listView) throws IOException, JSONException {
		mAdapter = new FilterAdapter(getActivity(), getFilters(), currentFilterPosition);
		listView.setAdapter(mAdapter);
		// Scrolls so the initially chosen filter is in view.
		listView.setSelection(currentFilterPosition);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Taps on the original entry are not reported.
				if(position != 0){
					FilterReporter.filter(getActivity(), position);
				}
				
				// Tapping the entry that is already highlighted does nothing. Any exception thrown
				// inside the try is only logged and leaves the highlight where it was.
				if (mAdapter.getCurrentPosition() != position) {
					NoCropFilter filter = (NoCropFilter) parent.getAdapter().getItem(position);
					try {
						filterSelectedListener
								.onFilterSelected(filter == null ? null : filter.getFilter(getActivity()), true, position);
						mAdapter.setCurrentPosition(position);
						mAdapter.notifyDataSetChanged();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}
		});
	}

	private NoCropFilter[] getFilters() throws IOException, JSONException {
		// The order here is the list order: position 1 uses id 40, position 2 uses 86, and so on.
		// Each id is the suffix of the resource names looked up by buildFilters.
		int[] opglFilters = { 40, 86, 140, 147, 211, 91, 23, 26, 22, 24,
				236, 237, 252, 253, 110,130,143,42, 148, 136, 122,92,102,94,115,116, 146,120,149,156 };

		int[] filters = new int[opglFilters.length];
		for (int i = 0; i < filters.length; i++) {
			filters[i] = opglFilters [ i ];
		}
		
		return buildFilters(filters);
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		recyle();
	}
	
	private void recyle(){
		Log.e("filter", "recyled");
		// Removes every cached preview, so icons are decoded again on their next request.
		mPreviewBitmap.evictAll();
		mPreviewSource=null;
	}

	class FilterAdapter extends AbsNameIconAdapter {

		private NoCropFilter[] filters;

		public FilterAdapter(Context context, NoCropFilter[] filters, int currentFilterPosition) {
			super(context, currentFilterPosition);
			this.filters = filters;
			setViewContentLayout(R.layout.listitem_filter);
			setIconScaleType(ImageView.ScaleType.CENTER_CROP);
		}

		@Override
		public int getCount() {
			// One more than the table, for the leading original entry; getItem, getItemId and
			// getName all shift by one to match.
			return filters.length + 1;
		}

		@Override
		public NoCropFilter getItem(int position) {
			return position == 0 ? null : filters[position - 1];
		}

		@Override
		public long getItemId(int position) {
			return position == 0 ? 0 : filters[position - 1].getFilterIndex();
		}

		@Override
		public String getName(int position) {
			if (!isActivityLiving()) {
				return "Origin";
			}
			return position == 0 ? "Origin" : getResources().getString(filters[position - 1].getNameResId());
		}

		@Override
		public Bitmap getIconBitmap(int position) {

			Bitmap bitmap = null;
			if (!isActivityLiving()) {
				return bitmap;
			}
			try {
				if (position != 0) {
					// Previews are cached under the filter index (position - 1), while the
					// original icon at position 0 is decoded each time and never cached.
					bitmap=mPreviewBitmap.get(position-1);
					if(bitmap==null){
						Bitmap b = BitmapFactory.decodeResource(getResources(), filters[position - 1].getPreviewResId());
						bitmap=ImageUtils.toRoundBitmap(b);
						mPreviewBitmap.put(position-1, bitmap);
					}
				} else {
					Bitmap b = BitmapFactory.decodeResource(getResources(),
							R.drawable.com_nordetix_filter_opengl_origin);
					bitmap=ImageUtils.toRoundBitmap(b);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return bitmap;
		}
		
		private void initFilterImage(int position){
			try {
				NoCropFilter filter = filters[position];
				boolean isFilterProgressAble = filter.getFilter(getActivity()).isFilterProgressAble();
				if (isFilterProgressAble) {
					filter.getFilter(getActivity()).setFilterProgress(100);
				}
				if (mPreviewSource == null) {
					initPreviewBitmap();
				}
				Bitmap filterBitmap = filter.getFilter(getActivity()).filterBitmap(getActivity(), mPreviewSource, false);
				Bitmap bitmap = ImageUtils.toRoundBitmap(filterBitmap);
				cacheBitmap(position, bitmap);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		private void cacheBitmap(int position,Bitmap bitmap){
			mPreviewBitmap.put(position, bitmap);
		}

		@Override
		public int getIconResId(int position) {
			// Uses the same shift as getItem: position 0 maps to the origin drawable.
			return position == 0 ? R.drawable.com_nordetix_filter_opengl_origin
					: filters[position - 1].getPreviewResId();
		}
	}

	/**
	 * Looks up drawable and string resources by name, e.g. id 40 →
	 * "com_nordetix_filter_opengl_40". getIdentifier returns 0 when one is absent, and then the
	 * origin drawable or app_name is used. Needs an attached activity.
	 */
	private NoCropFilter[] buildFilters(int[] idx) {
		NoCropFilter[] filters = new NoCropFilter[idx.length];
		String packageName = getActivity().getPackageName();
		for (int i = 0; i < filters.length; i++) {
			String resName = FILTER_RES_NAME + idx[i];
			int drawableId = getResources().getIdentifier(resName, "drawable", packageName);
			int nameId = getResources().getIdentifier(resName, "string", packageName);
			if (drawableId == 0) {
				drawableId = R.drawable.com_nordetix_filter_opengl_origin;
			}
			if (nameId == 0) {
				nameId = R.string.app_name;
			}
			filters[i] = new NoCropFilter(idx[i], drawableId, nameId);
		}
		return filters;
	}

	interface OnFilterConfirmListener {
		void filterConfirm();
	}

}
