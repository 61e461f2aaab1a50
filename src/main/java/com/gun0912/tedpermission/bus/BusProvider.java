package com.gun0912.tedpermission.bus;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

/**
 * Bus that always delivers posted events on the main thread.
 */


public final class BusProvider extends Bus {

    private final Handler
            handler = new Handler(Looper.getMainLooper());

    private static BusProvider instance;

    public static BusProvider getInstance() {

        if (instance == null)
            instance = new BusProvider();

        return instance;
    }


    @Override
    public void post(final Object event) {

        // On the main thread the event goes straight to super.post; from any other thread it is
        // re-posted to the main looper's handler first.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            handler.post(new EventPoster(this, event));
        }
    }


}
