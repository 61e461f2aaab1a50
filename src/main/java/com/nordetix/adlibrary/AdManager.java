/*
 * Process-wide registry of ad configs keyed by unit id and of locations keyed by location id, plus
 * the shared handler on which every posted task in the package runs. init must be called before
 * image ads are shown, since they build views from the stored context. Ads must be registered
 * before the locations that list their ids.
 */
package com.nordetix.adlibrary;

import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdManager {
    private Context context;
    private SparseArray<AdPool> locationsById = new SparseArray<>();
    private List<AdPool> locations = new ArrayList<>();
    private Map<String, AdInfo2> adsByName = new HashMap<>();
    /**
     * Created during class initialization, so it is bound to the looper of the thread that first
     * loads AdManager.
     */
    private static final Handler mainHandler = new Handler();
    private static final AdManager instance = new AdManager();

    public static Handler getHandler() {
        return mainHandler;
    }

    public void init(Context context) {
        // Only the application context is kept.
        this.context = context.getApplicationContext();
    }

    public static AdManager getInstance() {
        return instance;
    }

    public void registerAd(AdInfo2 ad) {
        // The ad object is attached before indexing, so a config found by name already has its
        // holder.
        AdController.getInstance().attachAd(ad);
        adsByName.put(ad.getUnitId(), ad);
    }

    public void registerLocation(int locationId, String[] adIds, int[] limits, int[] groups, Map<Integer,Integer> styles) {
        final AdInfo2[] infos = resolveAds(adIds);
        addLocation(new AdLocation(locationId, infos, limits, groups,styles));
    }

    public void addLocation(AdPool location) {
        // The SparseArray serves id lookups; the list keeps registration order for clearState.
        locationsById.append(location.getLocationId(), location);
        locations.add(location);
    }

    private AdInfo2[] resolveAds(String[] ids) {
        AdInfo2[] ads = new AdInfo2[ids.length];
        for (int i = 0, length = ids.length; i < length; i++) {
            final String id = ids[i];
            // Ids not yet registered leave null entries in the location's array.
            ads[i] = adsByName.get(id);
        }
        return ads;
    }

    AdPool getLocation(int location) {
        return locationsById.get(location);
    }

    Context getContext() {
        return context;
    }

    AdInfo2 getAd(String name) {
        return adsByName.get(name);
    }

    List<AdPool> getLocations() {
        // Returns a copy, so callers can iterate while the registry changes.
        return new ArrayList<>(locations);
    }

    public List<AdInfo2> getAds() {
        // Also a copy, in hash order rather than registration order.
        return new ArrayList<>(adsByName.values());
    }
}
