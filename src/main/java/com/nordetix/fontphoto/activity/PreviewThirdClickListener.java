/*
 * Click handler for a preview item built from an EditHandler, the share text, a WallpaperApp and a
 * gif index. It logs a C_SharePreview event from the text and the entry's id, opens the item's
 * link or app, and sends a log with two durations. The index must be within the item's gif list,
 * or the lookups throw.
 */
package com.nordetix.fontphoto.activity;

import android.view.View;

import com.nordetix.apps.bean.WallpaperApp;
import com.nordetix.events.EventReporter;
import com.nordetix.fontphoto.util.LogSender;
import com.nordetix.image.loader.AppUtils;

class PreviewThirdClickListener implements View.OnClickListener {
    final EditHandler handler;
    final String shareText;
    final WallpaperApp item;
    final int finalRandomPosition;

    PreviewThirdClickListener(EditHandler handler, String shareText, WallpaperApp item, int finalRandomPosition) {
        this.handler = handler;
        this.shareText = shareText;
        this.item = item;
        this.finalRandomPosition = finalRandomPosition;
    }

    @Override
    public void onClick(View v) {
        EventReporter.logEvent(handler.activity.context,"C_SharePreview",shareText+"_"+item.getGifInfos().get(finalRandomPosition).getId()+"_click");
        AppUtils.openLinkOrLaunch(handler.activity.context, item.getLinkUrl(), item.getFontName());
        long clickTime = System.currentTimeMillis();
        // duringV runs from loadStartTime and dwellTime from loadEndTime, each to the click. A
        // load from 500 to 800 ms clicked at 2000 gives 1500 and 1200.
        long duringV = clickTime - handler.activity.loadStartTime;
        long dwellTime = clickTime - handler.activity.loadEndTime;
        LogSender.sendLog(handler.activity, 3, 4, 4, dwellTime, duringV, "" + item.getGifInfos().get(finalRandomPosition).getId(),
                10058);
    }
}
