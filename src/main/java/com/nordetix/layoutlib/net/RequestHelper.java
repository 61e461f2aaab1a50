package com.nordetix.layoutlib.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

public class RequestHelper {

    public static boolean debugEnabled = false;
    private static RequestQueue requestQueue;
    /**
     * Every request gets this tag, so they can be cancelled together through the queue.
     */
    public static String requestTag = "LAYOUT";
    
    /**
     * returns the shared request queue, creating it on first use
     * 
     * @param context
     * @return RequestQueue
     */
    public static RequestQueue getRequestQueue(Context context) {
        // Not synchronized, so it assumes calls come from one thread.
        if (requestQueue == null) { 
            requestQueue = Volley.newRequestQueue(context);
        }
        return requestQueue;
    }

    /**
     * add your request to the request queue
     * @param queue
     * @param request
     */
    public static void addRequest(RequestQueue queue, StringRequest request) {
    	request.setTag(requestTag);
    	// Each call goes to the network. Volley neither stores nor serves a cached copy.
    	request.setShouldCache(false);
    	//重新发起请求(配置请求超时时间)
    	request.setRetryPolicy(new DefaultRetryPolicy(10000,1,1.0f));
        queue.add(request);
    }

}
