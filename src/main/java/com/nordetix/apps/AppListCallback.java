/*
 * Receives a loaded app list, or a failure signal, from a background loader.
 */
package com.nordetix.apps;

import java.util.List;

import com.nordetix.apps.bean.AppBrief;

public interface AppListCallback {
    void onAppsLoaded(List<? extends AppBrief> resultList, boolean cachedOnly, String url);

    void onLoadFailed();
}
