// Part of the Facebook Audience Network stand-in: answers a load with "no fill" on the main
// thread, after the call returns, as the network would.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

final class NoFill implements Runnable {
    private final Ad ad;
    private final ListenerSource source;

    interface ListenerSource {
        AdListener getListener();
    }

    private NoFill(Ad ad, ListenerSource source) {
        this.ad = ad;
        this.source = source;
    }

    static void report(Ad ad, ListenerSource source) {
        new Handler(Looper.getMainLooper()).post(new NoFill(ad, source));
    }

    @Override
    public void run() {
        AdListener listener = source.getListener();
        if (listener != null) {
            listener.onError(ad, AdError.NO_FILL);
        }
    }
}
