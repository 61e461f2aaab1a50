package com.nordetix.nocrop;

import android.os.Environment;

import com.nordetix.fontphoto.FontApplication;

import org.robolectric.shadows.ShadowEnvironment;

/**
 * Test helper: a new start of the app on a device whose shared storage is mounted (Robolectric's
 * default says removed), so that it prepares the font and sticker folders and the bundled fonts;
 * nocrop's state from earlier tests is cleared first (NocropState).
 */
public class MountedStorageApplication extends FontApplication {

    @Override
    public void onCreate() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try {
            NocropState.reset(this);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
