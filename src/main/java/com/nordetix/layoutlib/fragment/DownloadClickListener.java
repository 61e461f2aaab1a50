/*
 * Handles a tap on an item in the download grid: it records a category preview for the item's id,
 * then has the fragment open the detail screen for that item.
 */
package com.nordetix.layoutlib.fragment;

import com.nordetix.layoutlib.adapter.ItemClickListener;
import com.nordetix.layoutlib.bean.WPDataResponse;
import com.nordetix.layoutlib.util.CategoryTracker;

class DownloadClickListener implements ItemClickListener {
    final DownloadFragmentLayoutLib2 fragment;

    DownloadClickListener(DownloadFragmentLayoutLib2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, Object data) {
        // Taps on data of any other type do nothing.
        if (data instanceof WPDataResponse.WPDataDetail) {
            WPDataResponse.WPDataDetail dataDetail = (WPDataResponse.WPDataDetail) data;
            CategoryTracker.trackCategoryPreview(fragment.getActivity(), dataDetail.getId());
            fragment.openDetail(dataDetail);
        }
    }
}
