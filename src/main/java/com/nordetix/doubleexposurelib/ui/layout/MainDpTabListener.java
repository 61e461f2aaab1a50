/*
 * Switches the pager to the tapped tab and logs a tab-view event named Template, Downloaded or
 * Photo. The logger depends on the activity's requestType: special categories go to Blend02Stats,
 * all others to Blend01Stats.
 */
package com.nordetix.doubleexposurelib.ui.layout;

import android.support.design.widget.TabLayout;
import android.text.TextUtils;

import com.nordetix.doubleexposurelib.util.Blend01Stats;
import com.nordetix.doubleexposurelib.util.Blend02Stats;
import com.nordetix.doubleexposurelib.util.CategoryUtils;

class MainDpTabListener implements TabLayout.OnTabSelectedListener {
    final MainDpActivity activity;

    MainDpTabListener(MainDpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // Smooth-scrolls to the tab's page, since this listener is the one driving the pager on
        // tab taps.
        this.activity.viewPager.setCurrentItem(position, true);
        String eventName = "";
        switch(position) {
            case 0:
                eventName = "Template";
                break;
            case 1:
                eventName = "Downloaded";
                break;
            case 2:
                eventName = "Photo";
        }

        // Positions above 2 leave the name empty and log nothing.
        if(!TextUtils.isEmpty(eventName)) {
            if(!CategoryUtils.isSpecialCategory(this.activity.requestType)) {
                Blend01Stats.logRaw(this.activity.context, eventName);
            } else {
                Blend02Stats.logEventName(this.activity.context, eventName);
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
