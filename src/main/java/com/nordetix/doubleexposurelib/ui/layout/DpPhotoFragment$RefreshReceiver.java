package com.nordetix.doubleexposurelib.ui.layout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

/**
 * Handles "photo_reflesh_action" by running PhotoReceiverRunnable one second later.
 */
public class DpPhotoFragment$RefreshReceiver extends BroadcastReceiver {
    final DpPhotoFragment fragment;

    public DpPhotoFragment$RefreshReceiver(DpPhotoFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public void onReceive(Context context, Intent intent) {
        // new Handler() binds to the current looper. onReceive runs on the main thread, so the
        // runnable runs there too.
        if(intent.getAction().equals("photo_reflesh_action")) {
            (new Handler()).postDelayed(new PhotoReceiverRunnable(this), 1000L);
        }

    }
}
