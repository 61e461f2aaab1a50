package com.nordetix.layoutlib.net;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;

/**
 * A string request whose body is the given text (the JSON of the request), sent as JSON.
 */
public class ParamRequest extends StringRequest {
    private final String param;

    public ParamRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String param) {
        super(method, url, listener, errorListener);
        this.param = param;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        try {
            return param == null ? null : param.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
