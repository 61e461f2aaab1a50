/*
 * Adapts Volley's error listener to ResponseCallback, passing each VolleyError to onError with the
 * request code it was built with, so one callback can tell requests apart.
 */
package com.nordetix.layoutlib.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ErrorForwarder implements Response.ErrorListener {
    final ResponseCallback callback;
    final int requestCode;

    ErrorForwarder(ResponseCallback callback, int requestCode) {
        this.callback = callback;
        this.requestCode = requestCode;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onError(error,requestCode);
    }
}
