/*
 * Wraps a Facebook Audience Network interstitial: key selects the network placement, while pid
 * goes to the base class preference. A caller registers a listener, calls loadAd, and later calls
 * show, which does nothing until the interstitial reports it is loaded; exceptions from the SDK
 * calls are printed rather than thrown.
 */
package com.nordetix.ad.bean;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.nordetix.ad.AdLoadingActivity;
import com.nordetix.ad.inf.AdListener;

import java.lang.reflect.InvocationTargetException;

public class FacebookFullScreenAd extends Ad {
	private static final String OPTIMIZE_PREF_NAME = "facebook_fullscreen_optimize";
	InterstitialAd mAd;
	private FacebookInterstitialListener mAdListener;
	private boolean misneedAnim = true;

	public FacebookFullScreenAd(Context context, AdSize size, String key,
			String pid) throws IllegalAccessException, InstantiationException,
			NoSuchMethodException, InvocationTargetException {
		super(context, size, pid);
		mAd = new InterstitialAd(context, key);
	}

	public FacebookFullScreenAd(Context context, AdSize size, String key,
			String pid, boolean isneedAnim) throws IllegalAccessException,
			InstantiationException, NoSuchMethodException,
			InvocationTargetException {
		super(context, size, pid);
		mAd = new InterstitialAd(context, key);
		misneedAnim = isneedAnim;
	}

	@Override
	public void loadAd() {
		try {
			mAd.loadAd();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("unused")
	private void invokePendedOverTimeError() {
		// Builds an error with code 1112 and sends it through the same wrapper the SDK reports to;
		// setAdListener must have run first so the wrapper exists.
		AdError errorCode = new AdError(
				1112,
				"Pended Time Over Max Time In One Month");
		mAdListener.onError(mAd, errorCode);
	}

	@Override
	public void show() {
		try {
			if (mAd.isAdLoaded()) {
				// With animation on, the loading activity opens first and the interstitial is
				// shown 500 ms later by a task posted to a Handler on the calling thread's looper.
				if (misneedAnim) {
					mContext.startActivity(new Intent(mContext,
							AdLoadingActivity.class));
					new Handler()
							.postDelayed(new FacebookFullScreenAdShowTask(this),
									500);
				} else {
					if (mAd != null) {
						mAd.show();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setAdListener(AdListener listener) {
		// Each call replaces the previous wrapper, so only the latest listener receives events.
		mAdListener = new FacebookInterstitialListener(this, listener);
		try {
			mAd.setAdListener(mAdListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void release() {
		mAd.destroy();
	}

}
