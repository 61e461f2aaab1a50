/*
 * Adapts Volley's untyped success listener to ResponseCallback, splitting replies by content and
 * tagging each with the stored request code.
 */
package com.nordetix.layoutlib.net;

import android.text.TextUtils;

import com.android.volley.Response;

final class SuccessForwarder implements Response.Listener {
    final ResponseCallback callback;
    final int requestCode;

    SuccessForwarder(ResponseCallback callback, int requestCode) {
        this.callback = callback;
        this.requestCode = requestCode;
    }

    @Override
    public void onResponse(Object response) {
        String nonNullResponse = (String) response;
        handleResponse(nonNullResponse);
    }

    public void handleResponse(String response) {
        // A null or zero-length reply goes to onFailure; anything else, even whitespace only, goes
        // to onSuccess.
        if (!TextUtils.isEmpty(response)) {
            callback.onSuccess(response, requestCode);
        } else {
            callback.onFailure(response, requestCode);
        }
    }

}
