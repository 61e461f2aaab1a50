/*
 * Raw Comparator that orders WPDataDetail items by id, descending, and treats any pair involving
 * another type as equal. Example: ids 5 and 2 give -1, so 5 comes first. Using < and > rather than
 * subtraction avoids overflow on large ids.
 */
package com.nordetix.rcfont.fragment.fontfragment;

import android.support.v4.app.Fragment;

import com.nordetix.layoutlib.bean.WPDataResponse.WPDataDetail;

import java.util.Comparator;

class WpIdComparator implements Comparator {
    final Fragment fragment;

    @Override
    public int compare(Object arg0, Object arg1) {
        if ((arg0 instanceof WPDataDetail)
                && (arg1 instanceof WPDataDetail))
            return ((WPDataDetail) arg0).getId() > ((WPDataDetail) arg1)
                    .getId() ? -1
                    : (((WPDataDetail) arg0).getId() < ((WPDataDetail) arg1)
                    .getId() ? 1 : 0);
        return 0;
    }

    WpIdComparator(Fragment fragment) {
        this.fragment = fragment;
    }
}
