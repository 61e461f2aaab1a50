/*
 * Wraps an AdMob AdView as a BaseAd. The constructor sets the size, unit id and listener, load
 * resets the request count and asks for an ad, and show moves the view into the given parent.
 */
package com.nordetix.adlibrary;

import android.util.Log;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdmobBannerAd extends BaseAd {
	boolean attached = false;
	AdView adView;
	int loadCount = 0;
	int maxLoads;
	private final int adSizeType;

	private AdListener adListener = new AdmobBannerListener(this);
	int key = -1;

	public AdmobBannerAd(AdInfo2 adInfo) {
		super(adInfo);
		maxLoads = adInfo.getMaxLoads();
		adSizeType = adInfo.getAdSize();
		adView = new AdView(AdManager.getInstance().getContext());
		adView.setAdSize(buildAdSize());
		adView.setAdUnitId(adInfo.getUnitId());
		adView.setAdListener(adListener);
	}

	private AdSize buildAdSize() {
		AdSize adSize = null;
		// Size code 0 gives a smart banner and 1 a medium rectangle; any other code leaves the
		// size null.
		switch (adSizeType) {
		case 0:
			adSize = AdSize.SMART_BANNER;
			break;
		case 1:
			adSize = AdSize.MEDIUM_RECTANGLE;
			break;
		}
		return adSize;
	}

	@Override
	public boolean isLoaded() {
		return attached;
	}

	@Override
	public void show(ViewGroup parent) {
		// A view can have only one parent, so it is removed from its current one before being
		// added.
		detachFromParent();
		parent.addView(adView);
	}

	@Override
	public void showWithStyle(ViewGroup parent, int styleId) {
		Log.e("AdmobBanner", key + " show admob banner key: " + getName());
		show(parent);
	}

	private void detachFromParent() {
		if (adView.getParent() != null) {
			((ViewGroup) adView.getParent()).removeView(adView);
		}
	}

	@Override
	public void load() {
		loadCount = 0;
		requestAd();
	}

	final void requestAd() {
		// A request is skipped while one is in flight. Example: with maxLoads 2, two loadAd calls
		// can run after load(), and later calls do nothing until the next load() resets loadCount.
		if (!adView.isLoading() && loadCount < maxLoads) {
			Log.d("AdmobBanner", key + " loadAd " + getName());
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
			++loadCount;
		}
	}

	@Override
	public void hide(ViewGroup parent) {
		if (adView != null && adView.getParent() == parent) {
			parent.removeView(adView);
			attached = false;
		}
	}

	@Override
	public void setStyle(int key) {
		this.key = key;
	}

}
