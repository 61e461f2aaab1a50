/*
 * Sets up font storage on external storage. init creates the font and sticker folders with
 * .nomedia markers, then, when needed, starts a CopyThread that copies each bundled asset font
 * into the fonts folder and records it in FontDatabase. Progress is kept in preferences under
 * "app_init_" (folder_inited and font_inited), and both steps run again whenever the database file
 * is missing. The copying flag is set before the thread starts and cleared by the thread when it
 * ends, which stops a second init from starting a parallel copy; init and setCopying are
 * synchronized on the singleton.
 */
package com.nordetix.nocrop.fonts;

import android.content.Context;
import android.content.res.AssetManager;

import com.nordetix.database.FontDatabase;
import com.nordetix.fontphoto.FontApplication;
import com.nordetix.fontphoto.config.StoragePaths;
import com.nordetix.fontphoto.util.PreferenceUtil;
import com.nordetix.fontphoto.util.SdCardUtil;
import com.nordetix.nocrop.AssetFontList;
import com.nordetix.nocrop.bean.FontBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Font manager to initial font.
 */
public class FontManager {

    private static final FontManager instance = new FontManager();

    private AssetManager assetManager;

    /**
     * True from startCopyTask until CopyThread finishes; needsCopy reads it while holding the init
     * lock.
     */
    private boolean copying = false;

    /**
     * Increases by one for each installed font and is stored as that bean's download time, so
     * fonts get ascending values in copy order. It is never reset, so a second copy in the same
     * process continues from the value the first one reached.
     */
    private int fontIndex;
    private FontManager() {}

    public final static FontManager getInstance() {
        return instance;
    }

    /**
     * Execute some init operations for font photo.
     */
    public synchronized void init(Context context) {
        // we need to create and copy font,sticker called to sdcard, so, checks the directory sdcard mounted.
        if (SdCardUtil.isSdCardMounted()) {
            // create font folder and sticker folder
            if (!areFoldersInited(context) || !hasFontsFile()) {
                // Also runs when the database file is gone, so folders deleted from storage are
                // recreated even though the preference says they exist.
                prepareFolders(context);
            }

            if (needsCopy(context)) {
                // Kept for copyAsset, which runs on the copy thread. The thread receives the
                // application context rather than the caller's context.
                assetManager = context.getAssets();
                startCopyTask(context.getApplicationContext());
            }
        }

    }
    
    private void prepareFolders(Context context) {
        // The .nomedia marker stops Android media scanning from listing the font and sticker files
        // as media.
        String[] folders = new String[]{StoragePaths.fontsDir, StoragePaths.stickerDir};
        for (String folder : folders) {
            File folderFile = new File(folder);
            createDirectory(folderFile);
            createNoMediaFile(folderFile);
        }
        markFoldersInited(context);
    }

    private void createDirectory(File folderFile) {
        if (!folderFile.exists()) {
            folderFile.mkdirs();
        }
    }

    private void createNoMediaFile(File folderFile) {
        File noMedia = new File(folderFile, ".nomedia");
        if (!noMedia.exists()) {
            try {
                noMedia.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    synchronized void setCopying(boolean copying) {
        this.copying = copying;
    }

    private void startCopyTask(Context context) {
        // The flag is set before the thread starts, so any later init call already sees a copy in
        // progress.
        setCopying(true);
        CopyThread copyThread = new CopyThread(this, context);
        copyThread.start();
    }

    private boolean needsCopy(Context context) {
        // A copy starts when no copy is running and either fonts were never marked or the
        // database file is missing.
        return (!copying && (!isFontInitialized(context) || !hasFontsFile()));
    }

    private boolean hasFontsFile() {
        File file = new File(StoragePaths.databaseFile);
        return file.exists();
    }

    /**
     * copy all of the fonts to the disk from the assets
     */
    final void copyFontAssets() {
        String fontDirPath = StoragePaths.fontsDir;
        File fontDir = new File(fontDirPath);
        fontDir.mkdirs();
        try {

            // Walks the asset list backwards. With three entries and fontIndex at 0, fonts[2] gets
            // index 0, fonts[1] gets 1 and fonts[0] gets 2. An IOException ends the loop, so the
            // remaining lower-index fonts are skipped, and CopyThread still sets font_inited.
            for (int i = AssetFontList.fonts.length - 1; i >= 0; --i) {
                installFont(AssetFontList.fonts[i], "en_font", fontIndex++);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void installFont(String each, String folder, int filePos) throws IOException {
        // Each entry is split on underscores into file name, display name and id, so
        // "a.ttf_Alpha_7" gives a.ttf, Alpha and 7. A non-numeric third part throws
        // NumberFormatException, which the IOException handler does not catch.
        String[] names = each.split("_");
        String name = names[0];
        String displayName = names[1];
        int fontId = Integer.parseInt(names[2]);
        StringBuilder sb = new StringBuilder();
        // The asset source is typefaces/<folder>/<name>. The target is fontsDir followed directly
        // by name, so fontsDir must end with a separator.
        sb.append("typefaces").append(File.separatorChar).append(folder).append(File.separatorChar).append(name);
        String pathIn = sb.toString();
        sb.delete(0, sb.length());
        sb.append(StoragePaths.fontsDir).append(name);
        copyAsset(pathIn, sb.toString());
        // Saved as a text font, not a watermark font.
        saveFontBean(fontId, name, displayName, false, true, filePos);
    }

    private void copyAsset(String pathIn, String pathOut) throws IOException {
        InputStream is = assetManager.open(pathIn);
        if (is == null) { return; }
        try {
            File out = new File(pathOut);
            if (!out.exists()) {
                out.createNewFile();
            }
            // FileOutputStream truncates an existing file, so a repeated copy overwrites the
            // earlier one.
            OutputStream os = new FileOutputStream(out);
            try {
                pipe(is, os);
            } finally {
                // The nested finally blocks close the output and then the input, even when pipe
                // throws.
                os.close();
            }
        } finally {
            is.close();
        }
    }

    private void pipe(InputStream is, OutputStream os) throws IOException {
        int count;
        // Copies in 1024-byte chunks until read returns -1 at end of stream, writing only the
        // count actually read.
        byte[] b = new byte[1024];
        while ((count = is.read(b)) != -1) {
            os.write(b, 0, count);
        }
    }

    private void saveFontBean(int id, String name, String displayName, boolean isWatermarkFont,
                              boolean isTextFont, int lastAccessTime) {
        FontBean bean = new FontBean();
        bean.setId(id);
        bean.setName(name);
        bean.setDisplayName(displayName);
        bean.setWatermarkFont(isWatermarkFont);
        bean.setTextFont(isTextFont);
        bean.setFilePath(StoragePaths.fontsDir + name);
        // The install position from fontIndex is stored as the download time.
        bean.setDownloadTime(lastAccessTime);
        FontDatabase.getInstance(FontApplication.getApplicationInstance()).saveFont(bean);
    }

    private boolean isFontInitialized(Context context) {
        // font_inited is read with a default of false, so a fresh install always counts as
        // uninitialized.
        return PreferenceUtil.getBoolean(context, "app_init_", "font_inited", false);
    }

    final void markFontsInited(Context context) {
        PreferenceUtil.putBoolean(context, "app_init_", "font_inited", true);
    }

    private void markFoldersInited(Context context) {
        PreferenceUtil.putBoolean(context, "app_init_", "folder_inited", true);
    }

    private boolean areFoldersInited(Context context) {
        return PreferenceUtil.getBoolean(context, "app_init_", "folder_inited", false);
    }
}
