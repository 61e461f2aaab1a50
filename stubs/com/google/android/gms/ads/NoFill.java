// Part of the Google Mobile Ads stand-in: answers a load with ERROR_CODE_NO_FILL on the main
// thread, after the call returns, to the listener set at that time.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

final class NoFill implements Runnable {
    interface ListenerSource {
        AdListener getAdListener();
    }

    private final ListenerSource source;

    private NoFill(ListenerSource source) {
        this.source = source;
    }

    static void report(ListenerSource source) {
        new Handler(Looper.getMainLooper()).post(new NoFill(source));
    }

    @Override
    public void run() {
        AdListener listener = source.getAdListener();
        if (listener != null) {
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }
}
