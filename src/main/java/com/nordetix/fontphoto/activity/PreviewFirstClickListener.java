/*
 * Click handler for a preview item that opens the wallpaper's link or app first. It then logs a
 * C_SharePreview event named from the share text and the chosen gif entry's id. Finally it sends a
 * log with two durations. EditHandler attaches it to each preview view, so all of them report the
 * same index.
 */
package com.nordetix.fontphoto.activity;

import android.view.View;

import com.nordetix.apps.bean.WallpaperApp;
import com.nordetix.events.EventReporter;
import com.nordetix.fontphoto.util.LogSender;
import com.nordetix.image.loader.AppUtils;

class PreviewFirstClickListener implements View.OnClickListener {
    final EditHandler handler;
    final WallpaperApp item;
    final String shareText;
    final int finalRandomPosition;

    PreviewFirstClickListener(EditHandler handler, WallpaperApp item, String shareText, int finalRandomPosition) {
        this.handler = handler;
        this.item = item;
        this.shareText = shareText;
        this.finalRandomPosition = finalRandomPosition;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openLinkOrLaunch(handler.activity.context, item.getLinkUrl(), item.getFontName());
        EventReporter.logEvent(handler.activity.context,"C_SharePreview",shareText+"_"+item.getGifInfos().get(finalRandomPosition).getId()+"_click");

        long clickTime = System.currentTimeMillis();
        // Both durations end at the click: duringV runs from loadStartTime and dwellTime from
        // loadEndTime. A load from 200 to 700 ms clicked at 1700 gives 1500 and 1000.
        long duringV = clickTime - handler.activity.loadStartTime;
        long dwellTime = clickTime - handler.activity.loadEndTime;
        LogSender.sendLog(handler.activity, 3, 4, 4, dwellTime, duringV, "" + item.getGifInfos().get(finalRandomPosition).getId(),
                10058);
    }
}
