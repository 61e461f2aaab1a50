/*
 * Sorts WPDataDetail items by id from highest to lowest, so two lists can be lined up before they
 * are compared.
 */
package com.nordetix.layoutlib.fragment;

import com.nordetix.layoutlib.bean.WPDataResponse;

import java.util.Comparator;

class DetailIdComparator implements Comparator {
    final DownloadFragmentLayoutLib2 fragment;

    DetailIdComparator(DownloadFragmentLayoutLib2 fragment) {
        this.fragment = fragment;
    }
    @Override
    public int compare(Object lhs, Object rhs) {
        // If either side is not a WPDataDetail, or the ids are equal, the result is 0.
        // Collections.sort is stable, so such items keep their order. Ids 9 and 4 give -1, which
        // puts 9 first.
        int result = 0;
        if (lhs instanceof WPDataResponse.WPDataDetail && rhs instanceof WPDataResponse.WPDataDetail) {
            if (((WPDataResponse.WPDataDetail) lhs).getId() > ((WPDataResponse.WPDataDetail) rhs).getId()) {
                result = -1;
            } else if (((WPDataResponse.WPDataDetail) lhs).getId() < ((WPDataResponse.WPDataDetail) rhs).getId()) {
                result = 1;
            }
        }
        return result;
    }
}
