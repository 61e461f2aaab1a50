/*
 * Singleton that, when external storage is mounted, copies two bundled sticker asset folders into
 * the text unzip directory on a FontInitThread and registers each as a local font in FontDatabase.
 * A run starts when the stored init version is below 1 or the first sticker folder is missing, in
 * both cases only while no run is in progress. The initializing flag is read and written under the
 * instance lock. registerFont uses the static appContext, which getInstance sets.
 */
package com.nordetix.rcfont.helper;

import android.content.Context;

import com.nordetix.rcfont.FontDirs;
import com.nordetix.rcfont.database.FontDatabase;
import com.nordetix.rcfont.model.FontBean2;

import java.io.File;

public class FontInitializer {

    /**
     * Eager single instance; the constructor is private.
     */
    private static final FontInitializer instance = new FontInitializer();
    private static Context appContext;

    private boolean initializing = false;

    private FontInitializer() {
    }

    public static final FontInitializer getInstance(Context appContext) {
        // Each call overwrites the shared context, so the most recent caller's context is used for
        // database access.
        FontInitializer.appContext = appContext;
        return instance;
    }

    public synchronized void initFonts(Context context) {
        if (!FontPathUtils.isExternalStorageMounted()) {
            return;
        }
        // also re-initialise when the unpacked sticker files are missing
        if (needsInit(context) || (!initializing && FontPathUtils.isFileMissing(new File(FontDirs.textUnzipDir + "/text_sticker_01/")))) {
            // Passes the application context so the background thread does not hold a
            // shorter-lived context.
            startInitThread(context.getApplicationContext());
        }
    }

    synchronized void setInitializing(boolean initializing) {
        this.initializing = initializing;
    }

    private void startInitThread(Context context) {
        // The flag is set on the calling thread, under the lock that initFonts already holds,
        // before the thread starts, so a quick second call sees it.
        setInitializing(true);
        new FontInitThread(this, context).start();
    }


    private boolean needsInit(Context context) {
        // Stored version 0 (the default) means never initialized; 1 is written after a completed
        // copy.
        return getInitedVersion(context) < 1 && !initializing;
    }

    private int getInitedVersion(Context context) {
        return SharedPrefs.getInt(context, "app_init",
                "font_inited_version", 0);
    }

    final void markInitialized(Context context) {
        SharedPrefs.putInt(context, "app_init",
                "font_inited_version", 1);
    }


    final void copyFontAssets(Context context) {
        // Each folder is copied only if its local directory is absent, so a rerun leaves existing
        // sticker files as they are.
        FontFiles.copyAssetDir(context, "text_sticker_01", FontDirs.textUnzipDir + "/text_sticker_01/");
        FontFiles.copyAssetDir(context, "text_sticker_02", FontDirs.textUnzipDir + "/text_sticker_02/");
        // Built-in fonts use negative ids, -1 and -2; the config path points at font_info.config
        // inside each copied folder.
        registerFont(-1, "bestwishes", "text_sticker_01");
        registerFont(-2, "loveyou", "text_sticker_02");
    }

    private void registerFont(int fontId, String unZipName, String fontDir) {
        FontBean2 font = new FontBean2();
        font.setFontId(fontId);
        font.setUnZipName(unZipName);
        font.setLocal(true);
        font.setConfigPath(FontDirs.textUnzipDir + File.separator + fontDir + File.separator + "font_info.config");
        FontDatabase.getInstance(appContext).saveFont(font);
    }
}
