/*
 * Holds the single Volley RequestQueue for the process and applies one shared configuration to
 * every request added through addRequest.
 */
package com.nordetix.ad.volley;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

public class VolleyManager {
    public static boolean isShow = false;
    public static String REQUESTTAG = "insave";
    private static RequestQueue mRequestQueue;
    /**
     * Synchronized lazy creation, so concurrent first callers share one queue. It is built on the
     * application context, so no activity is held by the queue.
     */
    public static synchronized RequestQueue getRequestQueue(Context context) {
        if(mRequestQueue==null)
            mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());

        return mRequestQueue;
    }

    /**
     * 添加volley响应请求
     *
     * @param mRequestQueue
     * @param mRequest
     */
    public static void addRequest(RequestQueue mRequestQueue, StringRequest mRequest) {

        // With a common tag, the queue's cancelAll can cancel every request sent here together.
        mRequest.setTag(REQUESTTAG);
        mRequest.setShouldCache(false);
        // Waits 10,000 ms, retries at most once, and uses a backoff multiplier of 1.0.
        mRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        mRequestQueue.add(mRequest);

    }



}
