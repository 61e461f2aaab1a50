package com.nordetix.nocrop;

import android.os.Environment;

import com.nordetix.fontphoto.FontApplication;

import org.robolectric.shadows.ShadowEnvironment;

/**
 * Test helper: the app on a device whose shared storage is mounted (Robolectric's default says
 * removed), so that its start prepares the font and sticker folders and the bundled fonts.
 */
public class MountedStorageApplication extends FontApplication {

    @Override
    public void onCreate() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        super.onCreate();
    }
}
