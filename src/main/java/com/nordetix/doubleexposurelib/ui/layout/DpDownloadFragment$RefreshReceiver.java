package com.nordetix.doubleexposurelib.ui.layout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Forwards the download refresh broadcast to the fragment.
 */
public class DpDownloadFragment$RefreshReceiver extends BroadcastReceiver {

    final DpDownloadFragment fragment;

    public DpDownloadFragment$RefreshReceiver(DpDownloadFragment layoutOnlineFragment) {
        fragment = layoutOnlineFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("download_reflesh_action")) {
            // onReceive runs on the main thread here, so onRefresh may touch views directly.
            fragment.onRefresh();
        }
    }
}
