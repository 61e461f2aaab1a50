/*
 * Handles taps on DpDownloadFragment's grid. It records a click statistic, then, for a
 * WPDataDetail item, tracks a preview of its id and opens its detail screen.
 */
package com.nordetix.doubleexposurelib.ui.layout;

import com.nordetix.doubleexposurelib.data.ExposurePrefs;
import com.nordetix.doubleexposurelib.util.Blend01Stats;
import com.nordetix.doubleexposurelib.util.Blend02Stats;
import com.nordetix.layoutlib.adapter.ItemClickListener;
import com.nordetix.layoutlib.bean.WPDataResponse;
import com.nordetix.layoutlib.util.CategoryTracker;

class DownloadItemClickListener implements ItemClickListener {
   final DpDownloadFragment fragment;

   DownloadItemClickListener(DpDownloadFragment fragment) {
      this.fragment = fragment;
   }

   public void onItemClick(int position, Object item) {
      Blend01Stats.logDownPicsClick(this.fragment.getContext());
      // The switch adds a version-dependent log: 101 goes to Blend01Stats and 102 to Blend02Stats.
      // Other versions add nothing here.
      switch(ExposurePrefs.getVersion(this.fragment.getContext())) {
      case 101:
         Blend01Stats.logDownPicsClick(this.fragment.getContext());
         break;
      case 102:
         Blend02Stats.logDownPicsClick(this.fragment.getContext());
      }

      // Items of any other type are still counted above but open nothing.
      if(item instanceof WPDataResponse.WPDataDetail) {
         WPDataResponse.WPDataDetail detail = (WPDataResponse.WPDataDetail)item;
         CategoryTracker.trackCategoryPreview(this.fragment.getActivity(), detail.getId());
         this.fragment.openDetail(detail);
      }

   }
}
