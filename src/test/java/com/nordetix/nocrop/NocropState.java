package com.nordetix.nocrop;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.nordetix.database.FontDatabase;
import com.nordetix.nocrop.font.FontUpdater;
import com.nordetix.nocrop.fonts.OnlineFontManager;
import com.nordetix.nocrop.sticker.StickerDownloadManager;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Test helper. nocrop's singletons live as long as Robolectric's sandbox (across tests), and its
 * database file sits in the external folder StoragePaths fixed at the first test: each app start
 * (MountedStorageApplication) begins from no stickers, no downloaded fonts and no cached lists or
 * tasks, as a new process would.
 */
public final class NocropState {

    static void reset(Context app) throws Exception {
        for (Class<?> c : new Class<?>[]{StickerDownloadManager.class, OnlineFontManager.class, FontUpdater.class, FontDatabase.class}) {
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        SQLiteDatabase db = FontDatabase.getInstance(app).getWritableDatabase();
        db.delete("stickers", null, null);
        db.delete("fonts", "downloaded = 1", null);
    }

    /** Runs the main looper until done holds (at most 10 s: the work is on other threads). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
