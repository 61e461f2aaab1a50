/*
 * Supplies the main screen's fragments from a list of TabInfo entries, with titles from a parallel
 * array. Fragments are made by TabInfo.createFragment and recorded back into their TabInfo when
 * instantiated. They are released through destroyFragment when removed.
 */
package com.nordetix.doubleexposurelib.ui.layout;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.nordetix.layoutlib.bean.TabInfo;

import java.util.ArrayList;

public class MainPagerAdapter extends FragmentPagerAdapter {

    final MainDpActivity activity;
    ArrayList<TabInfo> tabInfos = null;
    String[] titles = null;

    public MainPagerAdapter(MainDpActivity activity, FragmentManager fragmentManager,
                            ArrayList tabInfos, String[] titles) {
        super(fragmentManager);
        this.activity = activity;
        this.tabInfos = tabInfos;
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least as many entries as tabInfos, or this throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        // A null list or an out-of-range position returns null.
        if (tabInfos != null && position < tabInfos.size()) {
            return tabInfos.get(position).createFragment();
        }
        return null;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so
        // pages are rebuilt.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        if (tabInfos != null && tabInfos.size() > 0) {
            return tabInfos.size();
        }
        return 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        tabInfos.get(position).destroyFragment();
        super.destroyItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Storing the instance lets the TabInfo reach the live fragment, including one restored by
        // the FragmentManager.
        tabInfos.get(position).fragment = fragment;
        return fragment;
    }

}
