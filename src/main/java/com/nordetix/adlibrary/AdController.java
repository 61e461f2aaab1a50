/*
 * Singleton coordinator that creates an ad object for each registered config, starts loading at
 * requested locations and puts ads into containers. Calls come in from the public methods
 * (requestLocations, showAt, dismissAt, release) and from ad load callbacks. Each load, fail,
 * display and dismiss event is posted to AdManager's handler and then fanned out to every location
 * in the shared locations list. pendingDisplays remembers which container each location should
 * fill, so an ad that finishes loading later can still be shown there.
 */
package com.nordetix.adlibrary;

import android.util.Log;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Registered as the listener of every ad it creates, so onAdReady and onAdFailed run for each ad's
 * load result.
 */
class AdController extends AdController2 implements AdLoadListener {
    private static final AdController instance = new AdController();
    /**
     * Keyed by location id; insertion order decides which waiting location gets a newly loaded ad
     * first in onAdReady. Entries are added by showAt and removed by dismissAt or clearState.
     */
    private LinkedHashMap<Integer, PendingDisplay> pendingDisplays = new LinkedHashMap<>();
    /**
     * Locations requested but not yet shown; showAt removes a location, so later event fan-outs
     * reach only what is left here. The same list object is handed to the posted notify tasks,
     * which read it when they run.
     */
    private List<AdPool> locations = new ArrayList<>();

    public static AdController getInstance() {
        return instance;
    }

    @Override
    public boolean isReady(int location) {
        // Unknown location ids count as not ready.
        final AdPool info = AdManager.getInstance().getLocation(location);
        return info != null && info.isReady();
    }

    @Override
    public void reset() {
        clearState();
    }

    private AdController() {
    }

    @Override
    void attachAd(AdInfo2 config) {
        // The platform code picks the ad class; any code other than 0 to 3 leaves the holder null,
        // and AdLocation then marks that slot FAILED.
        BaseAd holder = null;
        switch (config.getPlatform()) {
            case 0:
                holder = createNativeAd(config);
                break;
            case 1:
                holder = createWebAd(config);
                break;
            case 2:
                holder = createImageAd(config);
                break;
            case 3:
                holder = createPlacementAd(config);
                break;
        }
        config.setHolder(holder);
    }

    @Override
    public void requestLocations(int... locations) {
        // Null or empty input does nothing.
        if (locations == null || locations.length <= 0) return;
        for (int location : locations) {
            Log.d("AdController", "start request location " + location);
            final AdPool locationInfo = AdManager.getInstance().getLocation(location);
            // An unknown id ends the whole call, so ids after it in the array are not requested.
            if (locationInfo == null) return;
            // The contains check keeps each location in the list once, even when it is requested
            // repeatedly.
            if (!this.locations.contains(locationInfo)) {
                this.locations.add(locationInfo);
            }
            // For an AdLocation this resets every slot to PENDING and requests ads starting from
            // the first group.
            locationInfo.reload();
        }
    }

    @Override
    public void showAt(int location, ViewGroup container) {
        AdPool locationInfo = AdManager.getInstance().getLocation(location);
        if (locationInfo == null) return;
        // Once shown, the location stops receiving events about other locations' ads.
        this.locations.remove(locationInfo);
        if (locationInfo != null) {
            // A container is recorded only on the first showAt for this id; later calls keep the
            // first container in pendingDisplays but still show directly into the new one.
            if (!hasPending(locationInfo)) {
                pendingDisplays.put(location, new PendingDisplay(this, locationInfo, container));
            }
            // If nothing is loaded yet, the pending entry lets onAdReady show an ad here once one
            // loads.
            if (locationInfo.isReady()) {
                showInLocation(locationInfo, container);
            }
        }
    }

    private boolean hasPending(AdPool locationInfo) {
        return pendingDisplays.containsKey(locationInfo.getLocationId());
    }

    private void showInLocation(AdPool locationInfo, ViewGroup container) {
        locationInfo.showIn(container);
        // getShownConfig is null when showIn found no ready ad, and then no display event is sent.
        AdInfo2 config = locationInfo.getShownConfig();
        if (config != null) {
            Log.d("AdController", "show ad at location " + locationInfo.getLocationId() + " key is " + config.getUnitId());
            notifyLocationsDisplayed(locationInfo.getLocationId(), config.getHolder(), locations);
        }
    }

    @Override
    public void dismissAt(int location) {
        AdPool locationInfo = AdManager.getInstance().getLocation(location);
        // Only locations that went through showAt are dismissed; the pending entry is removed
        // first, so a later load no longer fills this container.
        if (locationInfo != null && hasPending(locationInfo)) {
            pendingDisplays.remove(locationInfo.getLocationId());
            if (locationInfo.isShowing()) {
                // The config is read before hideShown, which clears it.
                AdInfo2 config = locationInfo.getShownConfig();
                locationInfo.hideShown();
                notifyLocationsDismissed(location, config.getHolder(), locations);
            }
        }
    }

    @Override
    public void release() {
        clearState();
    }

    private void clearState() {
        // Shared by reset and release: forgets requested and pending locations, hides every
        // showing location, and zeroes show and use counts across all registered locations and
        // ads, so limits start over.
        locations.clear();
        pendingDisplays.clear();
        final AdManager adManager = AdManager.getInstance();
        for (AdPool locationInfo : adManager.getLocations()) {
            if (locationInfo.isShowing()) locationInfo.hideShown();
            locationInfo.resetShownCounts();
        }
        for (AdInfo2 ad : adManager.getAds()) {
            ad.resetUseCount();
        }
    }

    /**
     * Each factory registers this controller as a listener before returning, so load results reach
     * onAdReady and onAdFailed.
     */
    private BaseAd createNativeAd(AdInfo2 config) {
        final BaseAd ad = new AdmobBannerAd(config);
        ad.addListener(this);
        return ad;
    }
    private BaseAd createPlacementAd(AdInfo2 config){
        final BaseAd ad = new AdmobNativeAd(config);
        ad.addListener(this);
        return ad;
    }
    private BaseAd createWebAd(AdInfo2 config) {
        final BaseAd ad = new FacebookNativeAd2(config);
        ad.addListener(this);
        return ad;
    }

    private BaseAd createImageAd(AdInfo2 config) {
        final BaseAd ad = new ImageAd(config);
        ad.addListener(this);
        return ad;
    }

    @Override
    public void onAdFailed(BaseAd ad) {
        // A failed load still calls recordUse on the config before the failure is fanned out to
        // the requested locations.
        AdManager.getInstance().getAd(ad.getName()).recordUse();
        notifyLocationsFailed(ad, locations);
    }

    private void notifyLocationsFailed(BaseAd ad, List<AdPool> locations) {
        AdManager.getHandler().post(new NotifyLocationsFailedTask(this, locations, ad));
    }

    @Override
    public void onAdReady(BaseAd ad) {
        // The loaded event is posted, so locations update slot states after this method returns.
        // Then the first pending location, in insertion order, that holds this ad and ranks it
        // above what it currently shows has showIn run on it; the previous ad gets a dismiss event
        // and this ad a display event. Only one pending location is served per load.
        AdInfo2 config = AdManager.getInstance().getAd(ad.getName());
        notifyLocationsLoaded(ad, locations);
        if (!pendingDisplays.isEmpty()) {
            for (PendingDisplay info : pendingDisplays.values()) {
                AdPool locationInfo = info.location;
                if (locationInfo.hasConfig(config) && locationInfo.isAvailable(config)) {
                    AdInfo2 prevConfig = locationInfo.getShownConfig();
                    locationInfo.showIn(info.container);
                    Log.d("AdController", "show ad " + ad.getName() + " at location " + locationInfo.getLocationId());
                    if (prevConfig != null) {
                        notifyLocationsDismissed(locationInfo.getLocationId(), prevConfig.getHolder(), locations);
                    }
                    notifyLocationsDisplayed(locationInfo.getLocationId(), ad, locations);
                    return;
                }
            }
        }
    }

    /**
     * All four helpers defer the fan-out through the shared handler, so the locations react on
     * that handler's thread after the current call returns.
     */
    private void notifyLocationsLoaded(BaseAd ad, List<AdPool> locations) {
        AdManager.getHandler().post(new NotifyLocationsLoadedTask(this, locations, ad));
    }

    private void notifyLocationsDismissed(int location, BaseAd ad, List<AdPool> locations) {
        AdManager.getHandler().post(new NotifyLocationsDismissedTask(this, locations, location, ad));
    }

    private void notifyLocationsDisplayed(int location, BaseAd ad, List<AdPool> locations) {
        AdManager.getHandler().post(new NotifyLocationsDisplayedTask(this, locations, location, ad));
    }
}
