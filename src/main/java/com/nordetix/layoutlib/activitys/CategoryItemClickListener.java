/*
 * Opens MainActivityLayoutLib for the tapped category, after recording the choice with
 * CategoryTracker, and plays a slide animation for the change.
 */
package com.nordetix.layoutlib.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.nordetix.layoutlib.R;
import com.nordetix.layoutlib.bean.PipType;
import com.nordetix.layoutlib.util.CategoryTracker;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {


    /**
     * CategoryActivityLayoutLib
     */
    final CategoryActivityLayoutLib activity;

    CategoryItemClickListener(CategoryActivityLayoutLib activitylayoutlib) {
        this.activity = activitylayoutlib;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // Position i indexes the adapter's list directly, because the adapter's getItem returns
        // null.
        PipType pipType = activity.adapter.getPipTypes().get(i);
        CategoryTracker.trackCategory(activity.context, pipType.getRequestType());
        Intent intent = new Intent(activity.context, MainActivityLayoutLib.class);
        // MainActivityLayoutLib reads these two extras by the same keys, with 0 as the default
        // request type.
        intent.putExtra("requesttype", pipType.getRequestType());
        intent.putExtra("TITLENAME", pipType.getName());
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.main_more_in, R.anim.main_more_out);
    }
}
