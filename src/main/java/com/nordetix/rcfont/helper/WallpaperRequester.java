/*
 * Posts wallpaper list requests through VolleyRequests from a lazily created singleton, building a
 * fresh JSON body on each call.
 */
package com.nordetix.rcfont.helper;

import android.content.Context;
import android.util.Log;

import com.nordetix.layoutlib.net.ResponseCallback;
import com.nordetix.layoutlib.net.VolleyRequests;

import org.json.JSONException;
import org.json.JSONObject;

public class WallpaperRequester {

    private static WallpaperRequester instance;

    private WallpaperRequester() {

    }

    public synchronized static WallpaperRequester getInstance() {
        if (instance == null) {
            instance = new WallpaperRequester();
        }
        return instance;
    }

    /**
     * The body carries a fixed appId and a count of 20, plus the caller's minId and type. The what
     * value goes to sendRequest unchanged, and the response goes to callback.
     */
    public void requestWallpapers(Context context, ResponseCallback callback, int type, int minId, int what) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appId", 10000);
            jsonObject.put("minId", minId);
            jsonObject.put("count", 20);
            jsonObject.put("type", type);

            Log.e("setmTattooRequest", jsonObject.toString());
            VolleyRequests.sendRequest(context, callback,
                    "http://livewp.example/stickerweb/3d/wallpaper.do", jsonObject.toString(), what);
        } catch (JSONException e) {
            // A JSON error is only logged, so no request is sent and callback is not invoked from
            // here.
            e.printStackTrace();
        }
    }
}
