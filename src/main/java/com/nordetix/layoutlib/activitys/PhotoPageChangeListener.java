/*
 * Keeps PhotoShowActivityLayoutlib's position and current path in step with the page the user
 * swipes to; scroll events are ignored.
 */
package com.nordetix.layoutlib.activitys;

import android.support.v4.view.ViewPager;

class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {

    /**
     * PhotoShowActivityLayoutlib
     */
    final PhotoShowActivityLayoutlib activity;

    PhotoPageChangeListener(PhotoShowActivityLayoutlib photoshowactivitylayoutlib) {
        this.activity = photoshowactivitylayoutlib;
    }



    @Override
    public void onPageScrolled(int i, float f, int j) {

    }

    @Override
    public void onPageSelected(int i) {
        // DeleteConfirmListener later deletes the photo at this stored position, so it must follow
        // every page change.
        activity.position = i;
        activity.updateCurrentPath(activity.position);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
