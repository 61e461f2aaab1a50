package com.nordetix.nocrop.bean;

/**
 * One tab of a tabbed screen: the id the screen builds its page from, and the tab's title.
 */
public class FragmentInfo {

    public int id;

    public String title;

    public FragmentInfo(int id, String title) {
        this.id = id;
        this.title = title;
    }
}
