/*
 * Manages one ad location: an ordered array of ad configs, where earlier entries rank higher, with
 * per-slot load states, per-slot show limits and the ad currently displayed. Load events and
 * display or dismiss events from other locations update slot states and may call requestAds, which
 * walks the slots group by group and starts loading only where needed. showIn shows the first
 * ready, allowed config and counts the show, which isUnderLimit checks later. ads, states and
 * limits are parallel arrays indexed by slot.
 */
package com.nordetix.adlibrary;

import android.util.Log;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AdLocation implements AdPool {
    /**
     * Lookups compare configs by identity, so a config listed twice always matches its first slot.
     */
    private final AdInfo2[] ads;
    private final AdStatus[] states;
    private final int locationId;
    /**
     * A value of 0 means that slot has no show cap.
     */
    private int[] limits;
    /**
     * Exclusive end index of each group, ascending; the slots after the last end form one more
     * group.
     */
    private int[] groupEnds;
    /**
     * Show count per config at this location only; resetShownCounts clears it.
     */
    private Map<AdInfo2, Integer> shownCounts = new HashMap<>();
    /**
     * Maps a platform code to the style passed to showWithStyle; platforms without an entry use
     * show.
     */
    private Map<Integer,Integer> styles=new HashMap<>();
    /**
     * The single ad this location shows now, or null.
     */
    private AdDisplay displayed;

    @Override
    public void onAdLoadFailed(BaseAd ad) {
        // The slot becomes FAILED and requestAds runs again, so the next group can take over once
        // every slot in the current group is FAILED or PENDING.
        if (hasAd(ad)) {
            Log.d("LocationInfo", "ad load failed " + ad.getName());
            setAdState(ad, AdStatus.FAILED);
            requestAds(true);
        }
    }

    @Override
    public void onAdLoaded(BaseAd ad) {
        if (hasAd(ad)) {
            Log.d("LocationInfo", "ad load completed " + ad.getName());
            setAdState(ad, AdStatus.LOADED);
        }
    }

    private boolean hasAd(BaseAd ad) {
        return findLocationOf(ad) != null;
    }

    @Override
    public void onAdDisplayedAt(int fromLocation, BaseAd ad) {
        // Displays at this location itself are ignored. An ad shown elsewhere is marked BE_SHOWN
        // here, and if it is used up or has reached this location's limit, requestAds(true) looks
        // for other ads.
        if (fromLocation != locationId && hasAd(ad)) {
            Log.d("LocationInfo", "ad displayed by " + fromLocation);
            setAdState(ad, AdStatus.BE_SHOWN);
            final AdInfo2 config = findLocationOf(ad);
            if (config != null && (!config.canShow() || !isUnderLimit(config))) {
                Log.d("LocationInfo", "location " + locationId + " has this ad and this ad is useless , will check whether need load ad");
                requestAds(true);
            }
        }
    }

    @Override
    public void onAdDismissedAt(int fromLocation, BaseAd ad) {
        Log.d("LocationInfo", "ad dismissed from " + fromLocation);
        if (fromLocation != locationId && hasAd(ad)) {
            final AdInfo2 config = findLocationOf(ad);
            // When another location frees an ad this location may still use, requestAds(false)
            // re-checks every slot, including BE_SHOWN ones, so the freed ad can become LOADED
            // again.
            if (config != null && isUnderLimit(config) && config.canShow()) {
                Log.d("LocationInfo", "location " + locationId + " has this ad and this ad is usable , will check whether need load ad");
                requestAds(false);
            }
        }
    }

    private void recordShown(AdInfo2 config) {
        Log.d("LocationInfo", "ad " + config.getUnitId() + " shown , before shown " +shownCounts.get(config)+ " times");
        // The first show stores 1, and repeated shows of the same config count 2, 3 and so on.
        if (shownCounts.containsKey(config)) {
            shownCounts.put(config, shownCounts.get(config) + 1);
        } else {
            shownCounts.put(config, 1);
        }
        Log.d("LocationInfo", "ad " + config.getUnitId() + " shown , now shown " +shownCounts.get(config)+ " times");
    }

    @Override
    public boolean hasConfig(AdInfo2 config) {
        // Matches by the config's ad object rather than by the config itself.
        return findLocationOf(config.getHolder()) != null;
    }

    @Override
    public void resetShownCounts() {
        shownCounts.clear();
    }

    AdLocation(int locationId, AdInfo2[] ads, int[] limits, int[] groupEnds) {
        this.ads = ads;
        // A null limits array becomes all zeros, so no slot has a cap.
        if (limits == null) {
            limits = new int[ads.length];
            for (int i = 0, length = limits.length; i < length; i++) {
                limits[i] = 0;
            }
        }
        this.limits = limits;
        // Null groupEnds gives a single group covering every slot.
        this.groupEnds = groupEnds == null ? new int[]{this.ads.length} : groupEnds;
        // All states start as null, not PENDING, until reload calls resetStates.
        this.states = new AdStatus[this.ads.length];
        this.locationId = locationId;
    }

    AdLocation(int locationId, AdInfo2[] ads, int[] limits, int[] groupEnds,Map<Integer,Integer> styles) {
        this(locationId,ads,limits,groupEnds);
        // Replaces the default empty style map with the caller's map.
        this.styles=styles;
    }

    private void setAdState(BaseAd ad, AdStatus status) {
        for (int i = 0, length = ads.length; i < length; i++) {
            // Match is by identity on the ad object, and only the first matching slot changes.
            if (ads[i].getHolder() == ad) {
                Log.d("LocationInfo", "location " + locationId + " has this ad , set ad state = " + status);
                states[i] = status;
                break;
            }
        }
    }

    @Override
    public void reload() {
        // Every slot goes back to PENDING before the walk, so earlier FAILED or BE_SHOWN marks no
        // longer cause slots to be skipped.
        resetStates();
        requestAds(true);
    }

    // The ads are split into slips by groupEnds; a slip is only checked when every ad
    // of the slips before it has failed or is still pending.
    private void requestAds(boolean canReuseDisplayedAd) {
        Log.d("LocationInfo", "location " + locationId + " start check ad request state");
        Set<BaseAd> requests = new HashSet<>();
        boolean checkNext = true;
        // count is groupEnds.length + 1; with groupEnds {2, 4} and 5 ads the groups are [0,2),
        // [2,4) and [4,5), and with the default {n} the extra group [n,n) is empty.
        for (int groupIndex = 0, count = groupEnds.length + 1; groupIndex < count && checkNext; groupIndex++) {
            final int begin, end;
            if (groupIndex == 0) begin = 0;
            else begin = groupEnds[groupIndex - 1];
            if (groupIndex < groupEnds.length) end = groupEnds[groupIndex];
            else end = ads.length;
            Log.d("LocationInfo", "check begin from " + begin + " to " + end);
            for (int i = begin; i < end; i++) {
                final AdStatus prevStatus = states[i];
                // With canReuseDisplayedAd true, BE_SHOWN slots keep that state unchecked; FAILED
                // slots are always kept.
                if (prevStatus == AdStatus.BE_SHOWN && canReuseDisplayedAd) continue;
                if (prevStatus == AdStatus.FAILED) continue;
                final AdInfo2 config = ads[i];
                final BaseAd ad = config.getHolder();
                // A slot with no ad object, or whose config is used up or over its limit here,
                // ends up FAILED.
                AdStatus state = AdStatus.FAILED;
                if (ad != null) {
                    if (config.canShow() && isUnderLimit(config)) {
                        Log.d("LocationInfo", "ad " + config.getUnitId() + " useable");
                        if (ad.isLoaded()) {
                            Log.d("LocationInfo", "ad " + config.getUnitId() + " loaded");
                            state = AdStatus.LOADED;
                        } else {
                            Log.d("LocationInfo", "ad " + config.getUnitId() + " not loaded, will request");
                            state = AdStatus.REQUESTING;
                            // The set holds each ad object once, so an ad listed in two slots is
                            // loaded once per walk.
                            requests.add(ad);
                        }
                    } else {
                        Log.d("LocationInfo", "ad " + config.getUnitId() + " useless");
                    }
                }
                states[i] = state;
            }
            for (int i = begin; i < end; i++) {
                Log.d("LocationInfo", "state = " + states[i]);
                // Any REQUESTING, LOADED or BE_SHOWN slot stops the walk after this group; if
                // [0,2) ends as FAILED and FAILED, the walk goes on to [2,4).
                if (states[i] != AdStatus.FAILED && states[i] != AdStatus.PENDING) {
                    Log.d("LocationInfo", "this slip has requesting or loaded ad , will not request next slip");
                    checkNext = false;
                    break;
                }
            }
        }
        if (!requests.isEmpty()) {
            for (BaseAd ad : requests) {
                // The location id is set as the style before each load.
                ad.setStyle(locationId);
                ad.load();
            }
        }
    }

    /**
     * Takes the limit of the first slot holding this config (0 if none) and compares it with the
     * count here; 0 means unlimited, and a limit of 3 passes at counts 0, 1 and 2 but fails once
     * the count reaches 3.
     */
    private boolean isUnderLimit(AdInfo2 config) {
        int limit = 0;
        for (int i = 0, len = ads.length; i < len; i++) {
            if (config == ads[i]) {
                limit = limits[i];
                break;
            }
        }
        int times;
        if (!shownCounts.containsKey(config)) times = 0;
        else times = shownCounts.get(config);
        Log.d("LocationInfo", "ad "+config.getUnitId()+" shown at location "+locationId+" " + times + " times");
        return limit == 0 || times < limit;
    }

    private void resetStates() {
        for (int i = 0, length = states.length; i < length; i++) {
            states[i] = AdStatus.PENDING;
        }
    }

    private AdInfo2 findLocationOf(BaseAd ad) {
        for (AdInfo2 config : ads) {
            if (config.getHolder() == ad) return config;
        }
        return null;
    }

    @Override
    public boolean isReady() {
        return findReadyAd() != null;
    }

    private AdInfo2 findReadyAd() {
        // Returns the first config in array order whose ad is loaded, under its limit and allowed
        // by canShow, so array order sets priority.
        for (AdInfo2 ad : ads) {
            final BaseAd baseAd = ad.getHolder();
            if (baseAd != null && baseAd.isLoaded() && isUnderLimit(ad) && ad.canShow()) {
                return ad;
            }
        }
        return null;
    }

    @Override
    public void showIn(ViewGroup container) {
        // The current ad is removed first, so a location never shows two ads, and the container
        // stays empty when no new ad is ready.
        if (displayed != null) {
            Log.d("LocationInfo", "has displaying ad");
            displayed.hide();
            displayed = null;
        }
        AdInfo2 config = findReadyAd();
        if (config != null) {
            // The show is counted before the ad appears, so the next limit check includes it.
            recordShown(config);
            config.recordUse();
            if(styles.containsKey(config.getPlatform())){
                int style=styles.get(config.getPlatform());
                config.getHolder().showWithStyle(container,style);
                }else {
                config.getHolder().show(container);
                }
            // Tracked so hideShown, isAvailable and getShownConfig know what this location shows.
            displayed = new AdDisplay(config, container);
            Log.d("LocationInfo", "show ad at location " + locationId + " key is " + config.getUnitId());
        }
    }

    @Override
    public void hideShown() {
        if (displayed != null) {
            displayed.hide();
            displayed = null;
        }
    }

    /**
     * True when nothing is displayed or either config is not in the array; otherwise true only if
     * the candidate sits before the displayed config. With ads [A, B, C] showing C, B is available
     * (index 1 < 2); showing A, B is not.
     */
    @Override
    public boolean isAvailable(AdInfo2 config) {
        boolean result = true;
        if (displayed != null) {
            int displayIndex = -1, configIndex = -1;
            for (int i = 0, length = ads.length; i < length; i++) {
                final AdInfo2 ad = ads[i];
                if (displayed.location == ad) {
                    displayIndex = i;
                } else if (ad == config) {
                    configIndex = i;
                }
            }
            if (displayIndex != -1 && configIndex != -1) {
                result = configIndex < displayIndex;
            }
        }
        return result;
    }

    @Override
    public boolean isShowing() {
        return displayed != null;
    }

    @Override
    public int getLocationId() {
        return locationId;
    }

    @Override
    public AdInfo2 getShownConfig() {
        return displayed == null ? null : displayed.location;
    }
}
