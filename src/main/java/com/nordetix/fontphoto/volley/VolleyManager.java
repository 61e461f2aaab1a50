/*
 * Supplies a Volley request queue and enqueues string requests with shared settings. It prefers
 * the queue kept by FontApplication and otherwise builds a new one.
 */
package com.nordetix.fontphoto.volley;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.nordetix.fontphoto.FontApplication;

public class VolleyManager {
    public static String REQUESTTAG = "insave";
    public static boolean isShow = false;

    public static RequestQueue getRequestQueue(Context context) {
        RequestQueue mQueue = FontApplication.getRequestQueue();
        // A queue built here is not stored, so each call made while the application queue is null
        // creates another.
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(context);
        }
        return mQueue;
    }

    public static void addRequest(RequestQueue mQueue, StringRequest request) {
        // The shared tag lets callers cancel all these requests at once through the queue.
        request.setTag(REQUESTTAG);
        request.setShouldCache(false);
        // Each request gets a 10-second timeout, one retry and a backoff multiplier of 1, and
        // caching is off.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        mQueue.add(request);
    }
}
