/*
 * Drives the banner rotation: each message swaps to the prepared ad and sends itself again after
 * refreshTime, until message 0 is removed.
 */
package com.nordetix.ad.widget;

import android.os.Handler;
import android.os.Message;

class NativeBannerHandler extends Handler {
    private final SmartNativeBannerLayout layout;

    NativeBannerHandler(SmartNativeBannerLayout layout){
        this.layout = layout;
    }

    @Override
    public void handleMessage(Message msg) {
        layout.showNextAd();
        sendEmptyMessageDelayed(0, layout.refreshTime);
    }
}
