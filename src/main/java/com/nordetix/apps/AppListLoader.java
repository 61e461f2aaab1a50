/*
 * Fetches the promoted-app list on a background thread, with a network request when the request
 * window has elapsed and the local database otherwise, and hands the result to an AppListCallback
 * on the UI thread. doInBackground compares a fresh list with the cached snapshot; when new ids
 * appear, it resets the ad and count flags in MoreAppsPrefs, records the highest id, and publishes
 * the list so its images are prefetched. onPostExecute reports success or failure and marks the
 * owning MoreAppsManager as finished. setListener must be called before the task completes, or no
 * callback fires and loadFinished stays unset.
 */
package com.nordetix.apps;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordetix.apps.bean.AppBrief;
import com.nordetix.apps.bean.AppInfo;
import com.nordetix.apps.db.AdManager;
import com.nordetix.image.loader.AppUtils;
import com.nordetix.image.loader.HttpClientUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AppListLoader extends AsyncTask<Void, List<AppInfo>, List<AppInfo>> {
    private Context context;
   
    final MoreAppsManager manager;
    private AppListCallback listener;

    private int appId, versionCode;
    private String packageName;

    /**
     * Throws NameNotFoundException from the version lookup, so a caller must handle it before the
     * task can be created.
     */
    public AppListLoader(MoreAppsManager manager, Context context) throws PackageManager.NameNotFoundException {
        this.manager = manager;
        // Keeps only the application context, so the task, which can outlive the caller, does not
        // hold on to the passed-in context.
        this.context = context.getApplicationContext();
        appId = AppUtils.getRcadId(context);
        packageName = context.getPackageName();
        versionCode = AppUtils.getVersionCode(context, packageName);
    }

    public void setListener(AppListCallback listener) {
        this.listener = listener;
    }

    /**
     * Runs on the UI thread after publishProgress; values[0] is the single list doInBackground
     * publishes.
     */
    @SafeVarargs
    @Override
    protected final void onProgressUpdate(List<AppInfo>... values) {
        super.onProgressUpdate(values);
        loadImages(values[0]);
    }

    @Override
    protected List<AppInfo> doInBackground(Void... params) {
    	
        // A null resultList marks "no fresh data": the request was not due, the network call
        // failed, or the response status was rejected. Each of these falls through to the cache
        // below.
        List<AppInfo> resultList = null;
        if (MoreAppsPrefs.shouldRequestAndroidApps(context)) {
        	resultList = requestAppList();
            // The cache is read before saveApps overwrites it, so the comparison sees the previous
            // snapshot; swapping these two steps would make every fetched list look unchanged.
            List<AppInfo> cacheList = loadCachedApps();
            if (resultList != null) {
                AdManager.getDatabase(context).saveApps(resultList);
                if (hasNewApps(cacheList, resultList)) {//has new apps
                    // The count flag is sticky: once true, it stays true across fetches until
                    // MoreAppsPrefs.markAppsShown clears it. For example, cached ids 1, 2 and
                    // fetched ids 1, 2, 3 give a size change and set the flag.
                    boolean isAppChanged = MoreAppsPrefs.isAppCountChanged(context) //already marked appCount changed
                            || resultList.size() != cacheList.size(); // app count change
                    MoreAppsPrefs.setLastAdAppId(context, 0);
                    MoreAppsPrefs.setAppCountChanged(context, isAppChanged);
                    publishProgress(resultList);
                    if (resultList.size() > 0) {
                        //record new local max id
                        final int localMaxId = findMaxId(resultList);
                        MoreAppsPrefs.setLocalMaxId(context, localMaxId);
                    }

                }
            }
        }
        if (resultList == null) {
            resultList = loadCachedApps();
        }
        return resultList;
    }

    /**
     * Returns true as soon as one fetched id is missing from the cache, using a nested scan of
     * size new × cached. Cache {1,2} and fetched {2,3} gives true at id 3; fetched {1} gives
     * false, so removals alone never count as new.
     */
    private boolean hasNewApps(List<AppInfo> cacheList, List<AppInfo> newList) {
        boolean hasNew = false;
        for (int i = 0; i < newList.size(); i++) {
            AppInfo app = newList.get(i);
            boolean isNewApp = true;
            for (int j = 0; j < cacheList.size(); j++) {
                if (cacheList.get(j).getId() == app.getId()) {
                    isNewApp = false;
                    break;
                }
            }
            if (isNewApp) {
                hasNew = true;
                break;
            }
        }
        return hasNew;
    }

    private List<AppInfo> loadCachedApps() {
        return AdManager.getDatabase(context).getApps();
    }

    /**
     * Any exception from the post or the parse is caught and yields null. The request time is
     * stamped only after a non-empty body parses without throwing, so a failed attempt is retried
     * on the next run.
     */
    private List<AppInfo> requestAppList() {
        List<AppInfo> result = null;
        try {
        	String  jsonStr = HttpClientUtil.post("http://moreapp.example/pbweb/app/getAndroidAppList.do", buildRequestJson());
        	
            if (!TextUtils.isEmpty(jsonStr)) {
                result = parseAppList(jsonStr);
                MoreAppsPrefs.markAndroidAppRequested(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(List<AppInfo> result) {
        super.onPostExecute(result);
        synchronized (this) {
            if (listener != null) {
                if (result != null) {
                    listener.onAppsLoaded(result, false, null);
                } else {
                    listener.onLoadFailed();
                }
                manager.loadFinished = true;
            }
        }
    }

    /**
     * Passes null as the listener, so these calls only fill the disk cache for the icon and detail
     * images ahead of display.
     */
    private void loadImages(List<AppInfo> list) {
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisc(true).build();
        ImageLoader loader = ImageLoader.getInstance();
        for (AppInfo app : list) {
            loader.loadImage(app.getIconUrl(), options, null);
            loader.loadImage(app.getDetailImageUrl(), options, null);
        }
    }

    /**
     * Any status other than the one accepted value returns null, without reading the list. Within
     * an entry, appId, packageName and appName are required and throw JSONException when missing;
     * every other field falls back to an empty string or zero.
     */
    private List<AppInfo> parseAppList(String json) throws JSONException {
    	List<AppInfo> result = null;
        JSONObject jo = new JSONObject(json);
        int status = jo.getInt("status");
        if (status == 10000) {
            result = new ArrayList<AppInfo>();
            JSONArray ja = jo.getJSONArray("list");
            for (int i = 0; i < ja.length(); i++) {
                JSONObject appJson = ja.getJSONObject(i);
                int appId = appJson.getInt("appId");
                String packageName = appJson.getString("packageName");
                String appName = appJson.getString("appName");
                String categoryName = appJson.optString("appCate");
                int comment = appJson.optInt("appComment");
                String iconUrl = appJson.optString("iconUrl");
                String bannerUrl = appJson.optString("bannerUrl");
                String price = appJson.optString("price");
                String desc = appJson.optString("appDesc");
                int state = appJson.optInt("state", 0);
                String downUrl = appJson.optString("downUrl");
                AppInfo ai = new AppInfo(appId, appName, packageName, iconUrl,
                        bannerUrl, desc, 0, price, comment, categoryName, state, downUrl);
                result.add(ai);
            }
        }
        return result;
    }

    /**
     * Identifies this app by id, package, system language and version code. The platform value is
     * a fixed constant.
     */
    private String buildRequestJson() throws JSONException {
        JSONObject jo = new JSONObject();
        jo.put("appId", appId);
        jo.put("packageName", packageName);
        jo.put("language", AppUtils.getSystemLanguage());
        jo.put("version", versionCode);
        jo.put("platform", 1);
        return jo.toString();
    }

    /**
     * Starts from 0, so ids 3, 7, 5 give 7, while an empty list or all non-positive ids give 0.
     */
    private int findMaxId(List<? extends AppBrief> resultList) {
        int max = 0;
        for (AppBrief app : resultList) {
            int id = app.getId();
            if (id > max) {
                max = id;
            }
        }
        return max;
    }
}
