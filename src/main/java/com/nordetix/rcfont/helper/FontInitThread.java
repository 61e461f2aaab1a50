/*
 * Background thread that runs a FontInitializer's copy and registration, then records the init
 * version and clears the initializing flag in that order.
 */
package com.nordetix.rcfont.helper;

import android.content.Context;

class FontInitThread extends Thread {

    final FontInitializer manager;
    final Context context;

    FontInitThread(FontInitializer manager, Context context) {
        super();
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        // 执行初始化动作
        manager.copyFontAssets(context);

        //标记版本号
        manager.markInitialized(context);
        // Cleared only after markInitialized, so initFonts cannot start a second run in between;
        // an exception before this line would leave the flag set.
        manager.setInitializing(false);
    }
}
