/*
 * Background thread that has FontManager copy the bundled fonts, marks fonts as initialized in
 * preferences, and finally clears the copying flag so that a later init may start another copy.
 */
package com.nordetix.nocrop.fonts;

import android.content.Context;

/**
 * Thread which copies the font assets to the sdcard.
 */
class CopyThread extends Thread {
    private final FontManager owner;

    private final Context context;

    CopyThread(FontManager fontManager, Context context) {
        super();
        this.owner = fontManager;
        this.context = context;
    }

    @Override
    public void run() {
        owner.copyFontAssets();
        owner.markFontsInited(context);
        owner.setCopying(false);
    }
}
