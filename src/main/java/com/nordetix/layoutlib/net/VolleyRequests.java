/*
 * Sends a request through the shared Volley queue, routing success and error to one callback under
 * the given request code.
 */
package com.nordetix.layoutlib.net;

import android.content.Context;

import com.android.volley.RequestQueue;

public class VolleyRequests {

	private static String defaultString = "";

	public static void sendRequest(Context context, ResponseCallback callback, String requestUrl, String param, int requestCode) {
		RequestQueue requestQueue = RequestHelper.getRequestQueue(context);
		// Method 1 is Volley's POST; RequestHelper.addRequest then tags it, turns off caching and
		// sets a 10 second timeout with one retry.
		ParamRequest request = new ParamRequest(1, requestUrl, new SuccessForwarder(callback, requestCode), new ErrorForwarder(callback, requestCode), param);
        RequestHelper.addRequest(requestQueue, request);
	} 

}
