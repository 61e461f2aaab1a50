package com.nordetix.layoutlib.net;

import com.android.volley.VolleyError;

/**
 * Receiver of one request's outcome. onSuccess and onFailure come from the success listener, and
 * onError from the error listener.
 */
public interface ResponseCallback {

    /**
     * success callback, the response is not empty
     */
    public void onSuccess(String response, int requestCode);
    /**
     * fail callback, the response is empty
     */
    public void onFailure(String response, int requestCode);

    /**
     * error callback, the request failed with a VolleyError
     */
    public void onError(VolleyError error, int requestCode);

}
