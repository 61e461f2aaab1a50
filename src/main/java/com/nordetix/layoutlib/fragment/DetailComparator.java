/*
 * Orders WPDataDetail entries by id, highest first, so an entry with id 9 sorts before one with id
 * 4.
 */
package com.nordetix.layoutlib.fragment;

import com.nordetix.layoutlib.bean.WPDataResponse;

import java.util.Comparator;

class DetailComparator implements Comparator {
    final DownloadFragmentLayoutLib fragment;


    DetailComparator(DownloadFragmentLayoutLib fra) {
        this.fragment = fra;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        if (lhs instanceof WPDataResponse.WPDataDetail && rhs instanceof WPDataResponse.WPDataDetail) {
            WPDataResponse.WPDataDetail leftDetail = (WPDataResponse.WPDataDetail) lhs;
            WPDataResponse.WPDataDetail rightDetail = (WPDataResponse.WPDataDetail) rhs;
            if (leftDetail.getId() > rightDetail.getId()) {
                return -1;
            } else if (leftDetail.getId() < rightDetail.getId()) {
                return 1;
            }
        }
        // Equal ids, or any pair with a side that is not a WPDataDetail, compare as 0, and
        // Collections.sort keeps such items in their prior order.
        return 0;
    }
}
