/*
 * Callback contract for network results; each method also receives an event code, and the codes
 * here are offsets from 512, giving 513 and 514.
 */
package com.nordetix.fontphoto.volley;

import com.android.volley.VolleyError;

public interface VolleyRequestListener {
    int EVENT_BASE = 512;
    //网络加载数据失败
    int EVENT_GET_DATA_FAIL = EVENT_BASE + 1;
    //网络加载数据成功
    int EVENT_GET_DATA_SUCCESS = EVENT_BASE + 2;

    void onSuccess(String result, int event);

    void onFail(String errorInfo, int event);

    void onError(VolleyError error, int event);
}
