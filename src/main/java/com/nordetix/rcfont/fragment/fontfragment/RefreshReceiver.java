/*
 * Calls the owning fragment's onRefresh when a "download_reflesh_action" broadcast arrives, so the
 * downloaded list reloads from disk and the database.
 */
package com.nordetix.rcfont.fragment.fontfragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RefreshReceiver extends BroadcastReceiver {
    final DownloadFontFragmentLayoutLib fragment;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("download_reflesh_action")) {
            fragment.onRefresh();
        }
    }

    public RefreshReceiver(DownloadFontFragmentLayoutLib fragment) {
        this.fragment = fragment;
    }
}
