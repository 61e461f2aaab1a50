/*
 * Forwards grid clicks to DownloadFragmentLayoutLib.openDetail when the clicked object is a
 * WPDataDetail; any other object is ignored, and the position is not used.
 */
package com.nordetix.layoutlib.fragment;

import com.nordetix.layoutlib.adapter.ItemClickListener;
import com.nordetix.layoutlib.bean.WPDataResponse;

class ItemClickAdapter implements ItemClickListener {
final DownloadFragmentLayoutLib fragment;


ItemClickAdapter(DownloadFragmentLayoutLib fra) {
this.fragment = fra;
}

@Override
public void onItemClick(int position, Object object) {
if (object instanceof WPDataResponse.WPDataDetail) {
WPDataResponse.WPDataDetail detail = (WPDataResponse.WPDataDetail) object;
fragment.openDetail(detail);
}
}
}
