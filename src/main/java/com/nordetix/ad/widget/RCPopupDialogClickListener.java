/*
 * Handles clicks in the popup dialog that presents an app. Tapping the click area reports the
 * app's statistics key, opens its URL and posts an AppClickEvent on the bus; the close button
 * dismisses the dialog.
 */
package com.nordetix.ad.widget;

import android.view.View;

import com.nordetix.ad.R;
import com.nordetix.apps.event.AppClickEvent;
import com.nordetix.apps.stats.AppStatsReporter;
import com.nordetix.image.loader.AppUtils;
import com.gun0912.tedpermission.bus.BusProvider;

/**
 * 弹窗点击监听
 */
class RCPopupDialogClickListener implements View.OnClickListener{
    private final RCPopupDialog dialog;

    RCPopupDialogClickListener(RCPopupDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Clicks on any other view id are ignored.
        int i = v.getId();
        if (i == R.id.view_click) {
            AppStatsReporter.report(dialog.getContext(), dialog.mApp.getStatisticsKey());
            AppUtils.openUrl(dialog.getContext(), dialog.mApp.getUrl());
            BusProvider.getInstance().post(new AppClickEvent(dialog.getContext(), dialog.mApp.getId(), 3));
        } else if (i == R.id.ib_close) {
            dialog.dismiss();
        }
    }
}
