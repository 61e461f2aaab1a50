/*
 * Sends a tap on a WPDataDetail grid item to DownloadFontFragmentLayoutLib.openFontDetail. Items
 * of any other type are ignored, and the index is not used.
 */
package com.nordetix.rcfont.fragment.fontfragment;

import com.nordetix.layoutlib.adapter.ItemClickListener;
import com.nordetix.layoutlib.bean.WPDataResponse.WPDataDetail;

class DownloadItemClickListener implements ItemClickListener {
    final DownloadFontFragmentLayoutLib fragment;

    @Override
    public void onItemClick(int itemIndex, Object obj) {
        if (obj instanceof WPDataDetail) {
            WPDataDetail wd = (WPDataDetail) obj;
            fragment.openFontDetail(wd);
        }
    }

    DownloadItemClickListener(DownloadFontFragmentLayoutLib fragment) {
        this.fragment = fragment;
    }
}
