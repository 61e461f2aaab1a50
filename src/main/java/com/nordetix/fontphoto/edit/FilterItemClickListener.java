/*
 * Handles taps in the filter strip. It reports non-Origin picks, and when the tapped position
 * differs from the adapter's selection, it asks the fragment's FilterHost to apply the chosen
 * filter (null for Origin), then marks and redraws the new selection.
 */
package com.nordetix.fontphoto.edit;

import android.view.View;

import com.nordetix.events.FilterReporter;
import com.nordetix.fontphoto.bean.NoCropFilter;

import it.sephiroth.android.library.widget.AdapterView;

class FilterItemClickListener implements AdapterView.OnItemClickListener {

	final FilterListFragment fragment;

	FilterItemClickListener(FilterListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long _id) {

		if (position != 0) {
			FilterReporter.reportFilterSelected(fragment.getActivity(), position);
		}

		// Tapping the selected row again does nothing; if applyFilter throws, the selection lines
		// are skipped and the old selection stays.
		if (fragment.adapter.getSelectedPosition() != position) {
			NoCropFilter filter = (NoCropFilter) parent.getAdapter().getItem(position);
			try {
				fragment.listener.applyFilter(filter == null ? null : filter.getFilter(fragment.getActivity()), true, position);
				fragment.adapter.setSelectedPosition(position);
				fragment.adapter.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}
}
