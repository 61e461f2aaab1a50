/*
 * Singleton, created on first use, that reads and writes fonts through FontDatabase with the
 * application context while keeping FontStore in step. Saving removes a font from FontStore;
 * disabling sets status 1, adds it to FontStore and saves it.
 */
package com.nordetix.nocrop.fonts;

import com.nordetix.database.FontDatabase;
import com.nordetix.fontphoto.FontApplication;
import com.nordetix.nocrop.bean.FontBean;
import com.nordetix.nocrop.bean.FontList;
import com.nordetix.nocrop.font.FontUpdater;

import java.util.ArrayList;

public class FontManager2 {

    private static FontManager2 instance;

    private FontManager2() {
        super();
    }

    public static FontManager2 getInstance() {
        if (instance == null) {
            instance = new FontManager2();
        }
        return instance;
    }

    public FontList getFontList() {
        ArrayList<FontBean> list = FontDatabase.getInstance(FontApplication.getApplicationInstance()).queryFonts(0, true);
        // Combines the queried list with FontUpdater's flag for new fonts.
        return new FontList(list, FontUpdater.getInstance().hasNewFonts());
    }


    public ArrayList<FontBean> getFonts(boolean isHideForgroundFonts) {
        return FontDatabase.getInstance(FontApplication.getApplicationInstance()).queryFontsHidingForeground(0, true, isHideForgroundFonts);
    }




    public void saveFont(FontBean bean) {
        FontStore.getInstance().removeFont(bean);
        FontDatabase.getInstance(FontApplication.getApplicationInstance()).saveFont(bean);
    }


    public void disableFont(FontBean bean) {
        // Status 1 is set before the store and database see the bean, so both receive the changed
        // status.
        bean.setStatus(1);
        FontStore.getInstance().addFont(bean);
        FontDatabase.getInstance(FontApplication.getApplicationInstance()).saveFont(bean);
    }
}
