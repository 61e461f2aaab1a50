/*
 * Callback contract that VolleyHelper's listeners report to, with an event code pair derived from
 * one base value.
 */
package com.nordetix.ad.volley;

import com.android.volley.VolleyError;

public interface VolleyRequestListener {

    /** Volley 事件请求的base值 */
    public static final int EVENT_BASE = 0x200;


    /** Volley返回数据解析错误 */
    public static final int EVENT_GET_DATA_FAIL = EVENT_BASE + 1;
    /** Volley 返回数据解析正确 */
    public static final int EVENT_GET_DATA_SUCCESS = EVENT_BASE + 2;



    /**
     * @param msg
     */
    public void onFail(String msg, int cookieFlag);

    public void onError(VolleyError volleyError, int cookieFlag);

    public void onSuccess(String msg, int cookieFlag);


}
