package com.nordetix.layoutlib.bean;

import android.support.v4.app.Fragment;

/**
 * One tab of a pager (its index and title are the pager's, which titles its tabs itself).
 * createFragment makes a new fragment of the tab's class and keeps it; destroyFragment lets it go.
 */
public class TabInfo {
    private final Class<? extends Fragment> fragmentClass;
    public Fragment fragment;

    public TabInfo(int index, String title, Class<? extends Fragment> fragmentClass) {
        this.fragmentClass = fragmentClass;
    }

    public Fragment createFragment() {
        try {
            fragment = fragmentClass.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("Cannot create " + fragmentClass.getName(), e);
        }
        return fragment;
    }

    public void destroyFragment() {
        fragment = null;
    }
}
