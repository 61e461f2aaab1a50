/*
 * Base for every ad kind: subclasses load, show and hide the ad and call onLoadSuccess or
 * onLoadFailed from any thread. Results reach listeners through tasks posted to AdManager's
 * handler, so listener code runs on that handler's thread.
 */
package com.nordetix.adlibrary;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAd {
    List<AdLoadListener> listeners = new ArrayList<>();
    private final AdInfo2 config;

    public BaseAd(AdInfo2 config) {
        this.config = config;
    }

    public void addListener(AdLoadListener listener) {
        // Each listener is added once, however often it is passed in.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public abstract void setStyle(int style);
    public abstract boolean isLoaded();
    public abstract void showWithStyle(ViewGroup container, int style);
    public abstract void show(ViewGroup container);
    public abstract void hide(ViewGroup container);
    public abstract void load();

    protected void onLoadSuccess() {
        notifyLoaded();
    }

    protected void onLoadFailed() {
        notifyFailed();
    }

    private void notifyFailed() {
        AdManager.getHandler().post(new NotifyFailedTask(this));
    }

    private void notifyLoaded() {
        AdManager.getHandler().post(new NotifyLoadedTask(this));
    }

    /**
     * The unit id is the key that AdManager.getAd uses.
     */
    public String getName() {
        return config.getUnitId();
    }
}
