/*
 * Orders WPDataDetail items by id, largest first, for isListChanged. As a raw Comparator, it
 * compares any pair to 0 when either object is not a WPDataDetail.
 */
package com.nordetix.doubleexposurelib.ui.layout;

import com.nordetix.layoutlib.bean.WPDataResponse;

import java.util.Comparator;

class WPDetailIdComparator implements Comparator {
    final DpDownloadFragment fragment;

    WPDetailIdComparator(DpDownloadFragment fragment) {
        this.fragment = fragment;
    }

    public int compare(Object first, Object second) {
        int result = 0;
        if(first instanceof WPDataResponse.WPDataDetail && second instanceof WPDataResponse.WPDataDetail) {
            // E.g. ids 7 and 3 give -1, putting 7 first; equal ids leave result at 0.
            if(((WPDataResponse.WPDataDetail)first).getId() > ((WPDataResponse.WPDataDetail)second).getId()) {
                result = -1;
            } else if(((WPDataResponse.WPDataDetail)first).getId() < ((WPDataResponse.WPDataDetail)second).getId()) {
                result = 1;
            }
        }

        return result;
    }
}
