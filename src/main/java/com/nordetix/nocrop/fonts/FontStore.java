package com.nordetix.nocrop.fonts;

import com.nordetix.nocrop.bean.FontBean;

import java.util.ArrayList;

/**
 * The fonts the user switched off (status 1) in this run; saving a font again takes it out.
 */
public class FontStore {

    private static FontStore instance;

    private ArrayList<FontBean> fonts = new ArrayList<FontBean>();

    private FontStore() {
    }

    public static synchronized FontStore getInstance() {
        if (instance == null) {
            instance = new FontStore();
        }
        return instance;
    }

    /**
     * Beans are matched by id, so a font is held once.
     */
    public synchronized void addFont(FontBean bean) {
        if (!fonts.contains(bean)) {
            fonts.add(bean);
        }
    }

    public synchronized void removeFont(FontBean bean) {
        fonts.remove(bean);
    }
}
