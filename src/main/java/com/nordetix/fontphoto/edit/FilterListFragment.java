/*
 * Shows a horizontal list of filters built from a fixed id list, with an Origin entry first.
 * onCreate reads the starting position, and onCreateView builds the FilterAdapter and the click
 * listener. onActivityCreated binds the host activity as the FilterHost that the click listener
 * calls at tap time. The thumbnail cache is shared with the adapter and emptied when the view is
 * destroyed.
 */
package com.nordetix.fontphoto.edit;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nordetix.fontphoto.R;
import com.nordetix.fontphoto.bean.NoCropFilter;
import com.nordetix.fontphoto.callback.FilterHost;

import it.sephiroth.android.library.widget.HListView;

public class FilterListFragment extends Fragment {

	/**
	 * With the default sizeOf an LruCache counts entries, so at most 10 thumbnails are held, keyed
	 * by array index rather than list position.
	 */
	LruCache<Integer, Bitmap> bitmapCache = new LruCache<Integer, Bitmap>(10);

	/**
	 * List position counting the Origin row; the default 0 selects Origin.
	 */
	private int selectedPosition;
	private String imagePath;

	private HListView filterList;
	FilterAdapter adapter;
	FilterHost listener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires arguments to be set; a null bundle would throw here.
		selectedPosition = getArguments().getInt("filter_position", 0);
		imagePath = getArguments().getString("image_path");
	}

	/**
	 * Guards the adapter's resource lookups, which may run after the activity has started
	 * finishing.
	 */
	final boolean isActivityAlive() {
		Activity activity = getActivity();
		return activity != null && !activity.isFinishing();
	}

	private void setup() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.fragment_opengl_list, container, false);
		filterList = (HListView) view.findViewById(R.id.filter_list);
		// A failure while building the list is logged, and the view is still returned, possibly
		// without an adapter.
		try {
			setupList(filterList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (getActivity() instanceof FilterHost) {
			this.listener = (FilterHost) getActivity();
		}
		setup();
	}

	private void setupList(HListView listView) {
		adapter = new FilterAdapter(this, getActivity(), buildFilters(), selectedPosition);
		listView.setAdapter(adapter);
		// The position already counts Origin, matching the adapter's one-row shift.
		listView.setSelection(selectedPosition);
		listView.setOnItemClickListener(new FilterItemClickListener(this));
	}

	private NoCropFilter[] buildFilters() {
		// This order is the list order after the Origin row. Each id forms the resource name
		// com_nordetix_filter_opengl_<id>.
		int[] ids = new int[] { 40, 86, 140, 147, 211, 91, 23, 26, 22, 24, 236, 237, 252, 253, 110, 130, 143, 42, 148, 136, 122, 92, 102, 94,
				115, 116, 146, 120, 149, 156 };
		int[] newids = new int[ids.length];
		for (int i = 0; i < newids.length; i++) {
			newids[i] = ids[i];
		}
		return createFilters(newids);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		releaseCache();
	}

	/**
	 * Runs from onDestroyView so thumbnails go with the list; the adapter refills the cache if a
	 * new view is created.
	 */
	private void releaseCache() {
		Log.e("filter", "recyled");
		bitmapCache.evictAll();
		cachedBitmap = null;
	}

	private Bitmap cachedBitmap;

	/**
	 * Looks up a drawable and a string both named com_nordetix_filter_opengl_<id>; for example, id
	 * 40 looks for com_nordetix_filter_opengl_40. getIdentifier returns 0 when a name is missing,
	 * so the generic preview and name are used instead.
	 */
	private NoCropFilter[] createFilters(int[] indexes) {
		final NoCropFilter[] f = new NoCropFilter[indexes.length];
		// getActivity must be non-null here; this runs from onCreateView.
		String packageName = getActivity().getPackageName();
		for (int i = 0; i < f.length; i++) {
			String imageName = "com_nordetix_filter_opengl_" + indexes[i];
			int previewId = getResources().getIdentifier(imageName, "drawable", packageName);
			int nameId = getResources().getIdentifier(imageName, "string", packageName);
			if (previewId == 0) {
				previewId = R.drawable.no_filter_preview;
			}
			if (nameId == 0) {
				nameId = R.string.com_nordetix_filter_string;
			}
			f[i] = new NoCropFilter(indexes[i], previewId, nameId);
		}
		return f;
	}
}
