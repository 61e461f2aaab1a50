/*
 * An RCAd that keeps another RCAd given at construction and never registers a caller's listener
 * directly: each one is wrapped in a PreShowAdStateForwarder built from this ad and that listener,
 * and only the wrapper is passed on to RCAd's own registration.
 */
package com.nordetix.ad;

import android.content.Context;
import android.content.pm.PackageManager;

import com.nordetix.ad.bean.AdSize;
import com.nordetix.ad.inf.OnAdStateChangeListener;

import java.lang.reflect.InvocationTargetException;

/**
 * 预申请广告，监听器经转发后再注册。
 */
public class PreShowRCAd extends RCAd{

    RCAd mAdMain;

    public PreShowRCAd(Context context, AdSize adSize, boolean checkCustomAdCounts,RCAd adMain) throws PackageManager.NameNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        super(context, adSize, checkCustomAdCounts);
        this.mAdMain = adMain;
    }

    @Override
    public void setOnAdStateChangeListener(OnAdStateChangeListener l) {
        super.setOnAdStateChangeListener(new PreShowAdStateForwarder(this,l));
    }

}
