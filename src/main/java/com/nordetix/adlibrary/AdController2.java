package com.nordetix.adlibrary;

import android.view.ViewGroup;

/**
 * Public face of the ad controller: ad locations are loaded, asked, shown in a container and
 * hidden by their id. The one implementation is {@link AdController}.
 */
public abstract class AdController2 {

    public static AdController2 getInstance() {
        return AdController.getInstance();
    }

    abstract void attachAd(AdInfo2 config);

    public abstract boolean isReady(int location);

    public abstract void requestLocations(int... locations);

    public abstract void showAt(int location, ViewGroup container);

    public abstract void dismissAt(int location);

    public abstract void reset();

    public abstract void release();

    public void loadAds(int[] locations) {
        requestLocations(locations);
    }

    /**
     * @throws AdException when the location was never registered
     */
    public boolean isAdLoaded(int location) throws AdException {
        checkLocation(location);
        return isReady(location);
    }

    /**
     * @throws AdException when the location was never registered
     */
    public void showAd(int location, ViewGroup container) throws AdException {
        checkLocation(location);
        showAt(location, container);
    }

    public void hideAd(int location) {
        dismissAt(location);
    }

    public void pause() {
    }

    public void resume() {
    }

    private void checkLocation(int location) throws AdException {
        if (AdManager.getInstance().getLocation(location) == null) {
            throw new AdException();
        }
    }
}
