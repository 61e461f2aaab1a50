package com.nordetix.nocrop.bean;

import java.util.ArrayList;

/**
 * The fonts the font panel lists, and whether the server has fonts newer than the ones shown.
 */
public class FontList {

    private ArrayList<FontBean> list;

    private boolean showNew;

    public FontList(ArrayList<FontBean> list, boolean showNew) {
        this.list = list;
        this.showNew = showNew;
    }

    public ArrayList<FontBean> getList() {
        return list;
    }

    public boolean isShowNew() {
        return showNew;
    }
}
