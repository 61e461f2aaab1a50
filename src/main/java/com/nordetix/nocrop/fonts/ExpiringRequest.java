/*
 * Tracks when a load was last started and whether it must run again. request records the start
 * time, marks the state REQUESTING and starts a RequestThread with the resource id as its type;
 * needsRequest then answers true for NONE, FAIL or any state older than one day.
 */
package com.nordetix.nocrop.fonts;

import android.content.Context;

import com.nordetix.fontphoto.FontApplication;
import com.nordetix.nocrop.callback.LoadError;

public class ExpiringRequest {
    protected Context context = FontApplication.getApplicationInstance();
    protected RequestState state = RequestState.NONE;
    private long startTime;

    public void request(int resId, RequestCallback<?> callback, LoadError errorListener) {
        startTime = System.currentTimeMillis();
        state = RequestState.REQUESTING;

        startRequest(resId, callback, errorListener);
    }

    private void startRequest(int resId, final RequestCallback callback, LoadError errorListener) {
        new RequestThread(this, resId, callback).start();
    }


    // a request expires after one day
    private boolean isExpired(long currentTimeMillis) {
        return currentTimeMillis - startTime > 86400000L;
    }

    protected RequestState refreshState(long currentTimeMillis) {
        if (isExpired(currentTimeMillis)) {
            // Expiry overrides any state, including REQUESTING, once more than 86400000 ms have
            // passed since startTime.
            state = RequestState.EXPIRED;
        }

        return state;
    }

    protected boolean needsRequest() {
        long currentTimeMillis = System.currentTimeMillis();
        RequestState state = refreshState(currentTimeMillis);
        switch (state) {
            case EXPIRED:
            case NONE:
            case FAIL:
                return true;
        }
        return false;
    }

}
