/*
 * Static entry points that build a Volley request for a method and body shape and queue it through
 * VolleyManager, which sets the tag, caching and retry policy on each one. Every variant pairs the
 * caller's VolleyRequestListener and cookieFlag with a dedicated success listener and error
 * listener. Results therefore reach the caller only through those callbacks, after the call has
 * returned. Because VolleyManager.addRequest takes a StringRequest, every request type built here
 * is a StringRequest.
 */
package com.nordetix.ad.volley;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

public class VolleyHelper {
    static String mRawCookies = "";

    /**
     * Sends a plain GET with no body. The same listener and flag go to both the success handler
     * and the error handler.
     */
    public static void Request_Get(Context mContext,
                                   VolleyRequestListener mListener,
                                   String url,
                                   int cookieFlag) {


        VolleyManager.addRequest(VolleyManager.getRequestQueue(mContext),
                new StringRequest(Request.Method.GET, url,
                        new GetSuccessListener(mListener, cookieFlag),
                        new GetErrorListener(mListener, cookieFlag)));


    }

    /**
     * The request object is given the context, URL, listener and flag a second time, in addition
     * to the listener pair and the parameter map.
     */
    public static void Request_Post_Instagram(Context mContext,
                                              VolleyRequestListener mListener,
                                              String url,
                                              final Map paramsMap,
                                              int cookieFlag) {
        VolleyManager.addRequest(VolleyManager.getRequestQueue(mContext),
                new InstagramPostRequest(Request.Method.POST, url,
                        new InstagramSuccessListener(mListener, cookieFlag),
                        new InstagramErrorListener(mListener, cookieFlag), paramsMap,mContext,url,mListener,cookieFlag));

    }
    /**
     * Sends paramsMap as the POST body through MapPostRequest.
     */
    public static void Request_Post(Context mContext,
                                    VolleyRequestListener mListener,
                                    String url,
                                    final Map paramsMap,
                                    int cookieFlag) {

        VolleyManager.addRequest(VolleyManager.getRequestQueue(mContext),
                new MapPostRequest(Request.Method.POST, url,
                        new MapPostSuccessListener(mListener, cookieFlag),
                        new MapPostErrorListener(mListener, cookieFlag), paramsMap));

    }

    /**
     * Sends the string as the POST body through StringPostRequest, unlike the map overload.
     */
    public static void Request_Post(Context mContext,
                                    VolleyRequestListener mListener,
                                    String url, String jsonObjStr,
                                    int cookieFlag) {


        VolleyManager.addRequest(VolleyManager.getRequestQueue(mContext),
                new StringPostRequest(Request.Method.POST,
                        url,
                        new StringPostSuccessListener(mListener, cookieFlag),
                        new StringPostErrorListener(mListener, cookieFlag),
                        jsonObjStr));



    }


    /**
     * Unlike the other senders, this is an instance method, because both listeners receive this
     * helper instance. It needs a VolleyHelper object to call it.
     */
    public void Request_Delete(Context mContext,
                               VolleyRequestListener mListener,
                               String url,
                               int cookieFlag) {


        VolleyManager.addRequest(VolleyManager.getRequestQueue(mContext),
                new StringRequest(Request.Method.DELETE, url,
                        new DeleteSuccessListener(VolleyHelper.this, mListener, cookieFlag),
                        new DeleteErrorListener(VolleyHelper.this, mListener, cookieFlag)));






    }
}
