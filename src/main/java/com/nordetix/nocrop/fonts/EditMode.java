/*
 * Lists the editing modes, each carrying an enabled flag, a request code and three resource ids
 * for its icon, selected icon and title.
 */
package com.nordetix.nocrop.fonts;

public enum EditMode {

    EDIT(true, 10003,
            2130838190,
            2130838185,
            2131296335),
    FILTER(true, 10004,
            2130838190,
            2130838185,
            2131296335),
    BACKGROUND(true, 10005,
            2130838190,
            2130838185,
            2131296335),
    TEXT(true, 10000,
            2130838190,
            2130838185,
            2131296335),
    /**
     * STICKER is the only mode whose icon id differs from the rest.
     */
    STICKER(true, 10002,
            2130838197,
            2130838185,
            2131296335),
    BOARDER(true, 10006,
            2130838190,
            2130838185,
            2131296335);


    private int iconResId;
    private int selectedIconResId;
    private int titleResId;
    /**
     * Each constant has a distinct request code.
     */
    private int requestCode;
    /**
     * The false default is always overwritten by init, and every constant passes true.
     */
    private boolean enabled = false;

    EditMode(boolean enable, int requestCode, int iconResId, int selectedIconResId, int titleResId) {
        init(enable, requestCode, iconResId, selectedIconResId, titleResId);
    }

    private void init(boolean enable, int requestCode, int iconResId, int selectedIconResId, int titleResId) {
        this.enabled = enable;
        this.requestCode = requestCode;
        this.iconResId = iconResId;
        this.selectedIconResId = selectedIconResId;
        this.titleResId = titleResId;

    }


}
