package com.gun0912.tedpermission.bus;

import android.os.Handler;
import android.os.Looper;

import com.b.a.b_2;

/**
 * Bus that always delivers posted events on the main thread.
 */


public final class BusProvider extends b_2 {

    private final Handler
            handler = new Handler(Looper.getMainLooper());

    private static BusProvider instance;

    public static BusProvider getInstance() {

        if (instance == null)
            instance = new BusProvider();

        return instance;
    }


    @Override
    public void a(final Object event) {

        // On the main thread the event goes straight to super.a; from any other thread it is
        // re-posted to the main looper's handler first.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.a(event);
        } else {
            handler.post(new EventPoster(this, event));
        }
    }


}
