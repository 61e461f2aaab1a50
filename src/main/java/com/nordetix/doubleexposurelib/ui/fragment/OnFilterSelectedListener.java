/*
 * Callback a host implements to receive the filter tapped in the list.
 */
package com.nordetix.doubleexposurelib.ui.fragment;

import com.nordetix.doubleexposurelib.data.filter.BlendFilter;

public interface OnFilterSelectedListener {
    void onFilterSelected(BlendFilter filter);
}
