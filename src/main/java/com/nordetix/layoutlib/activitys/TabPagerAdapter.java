/*
 * Fragment pager for the category screen's tabs. Each page's fragment comes from its TabInfo. The
 * TabInfo gets a reference to the live fragment when the page is instantiated, and has
 * destroyFragment called when the page is removed.
 */
package com.nordetix.layoutlib.activitys;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.nordetix.layoutlib.bean.TabInfo;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentPagerAdapter {

    ArrayList<TabInfo> tabInfos = null;
    String[] titles = null;
    final MainActivityLayoutLib activity;

    public TabPagerAdapter(MainActivityLayoutLib activitylayoutlib, FragmentManager fragmentmanager, ArrayList arraylist, String[] as) {

        super(fragmentmanager);
        activity = activitylayoutlib;
        tabInfos = arraylist;
        titles = as;
    }

    @Override
    public CharSequence getPageTitle(int i) {

        // titles must have an entry for every page, or this throws.
        return titles[i];
    }

    @Override
    public Fragment getItem(int i) {

        // Out-of-range positions give null instead of a fragment.
        return ((tabInfos == null || i >= tabInfos.size()) ? null : tabInfos.get(i).createFragment());
    }

    @Override
    public int getItemPosition(Object obj) {

        // Returning POSITION_NONE on every call makes a data refresh rebuild all pages.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {

        if (tabInfos != null && tabInfos.size() > 0) {
            return tabInfos.size();
        } else {
            return 0;
        }
    }

    @Override
    public void destroyItem(ViewGroup viewgroup, int i, Object obj) {

        tabInfos.get(i).destroyFragment();
        super.destroyItem(viewgroup, i, obj);
    }

    @Override
    public Object instantiateItem(ViewGroup viewgroup, int i) {

        Fragment f = (Fragment) super.instantiateItem(viewgroup, i);
        // The base class may return an existing fragment restored by the FragmentManager, so the
        // stored reference is taken from this call's result rather than from getItem.
        tabInfos.get(i).fragment = f;
        return f;
    }
}
