/*
 * Background thread that fetches one image ad description over HTTP and reports back through
 * AdManager's handler, so the owning ImageAd is updated only on the handler's thread. The response
 * body is read fully, parsed as JSON and turned into an AdInfo built from the first list entry.
 * Each run posts either a success task or a failure task.
 */
package com.nordetix.adlibrary;

import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONObject;

class AdFetchThread extends Thread{
    final ImageAd owner;

    AdFetchThread(ImageAd owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        super.run();
        DefaultHttpClient httpclient = new DefaultHttpClient();
        HttpParams params = httpclient.getParams();
        // Connect and read both time out after 6000 ms; execute then throws and the failure path
        // runs.
        params.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 6000);
        params.setParameter(CoreConnectionPNames.SO_TIMEOUT, 6000);
        HttpGet httpGet = new HttpGet(String.format("http://ads-api.example/api/ad/getAd.json?pageNo=1&pageSize=1"));
        boolean success = false;
        try {
            HttpResponse response = httpclient.execute(httpGet);
            StatusLine status = response.getStatusLine();
            int statusCode = status.getStatusCode();
            // Any status other than 200 falls through with success still false and yields a
            // failure task.
            if (statusCode == HttpStatus.SC_OK) {
                InputStream imageStream = response.getEntity().getContent();
                byte[] buffer = new byte[1024];
                int length;
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                while ((length = imageStream.read(buffer)) != -1) {
                    bytes.write(buffer, 0, length);
                }
                imageStream.close();
                // toString decodes with the platform default charset.
                String object = bytes.toString();//将二进制数据转化为String
                if(!TextUtils.isEmpty(object)){
                    Log.d("RCNative", object);
                    JSONObject jo = new JSONObject(object);
                    int count = jo.getInt("count");
                    // A count of zero or less, like an empty body, ends in failure; missing keys
                    // throw JSONException, which the catch below handles.
                    if (count > 0) {
                        JSONArray list = jo.getJSONArray("list");
                        JSONObject object1 = list.getJSONObject(0);
                        String imageUrl = object1.getString("image");
                        String link = object1.getString("address");
                        AdInfo info=new AdInfo(owner,link, imageUrl);
                        // success is set only after posting, so the failure branch below is
                        // skipped.
                        AdManager.getHandler().post(new AdFetchSuccessTask(this,info));
                        success = true;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        } finally {
            // The connection manager is shut down on every path, including after an exception.
            httpclient.getConnectionManager().shutdown();
        }
        if (!success) {
            AdManager.getHandler().post(new AdFetchFailureTask(this));
        }
    }
}
