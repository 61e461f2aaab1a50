/*
 * Bridges list-row taps to the category screen: the tapped position picks a PipType from the
 * activity's adapter list, and that type is handed to onCategoryClicked.
 */
package com.nordetix.doubleexposurelib.ui.layout;

import android.view.View;
import android.widget.AdapterView;

import com.nordetix.layoutlib.bean.PipType;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final DpCategoryListActivity activity;

    CategoryItemClickListener(DpCategoryListActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PipType type = this.activity.adapter.getPipTypes().get(position);
        this.activity.onCategoryClicked(type);
    }
}
