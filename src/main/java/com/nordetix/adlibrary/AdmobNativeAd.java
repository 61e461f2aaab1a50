/*
 * Loads one AdMob native ad through an AdLoader that accepts app-install or content ads. The
 * result is wrapped in the matching binder, which show and showWithStyle attach. The loaded and
 * loading flags gate requestAd: bindNativeAd sets loaded and clears loading, and hide drops the
 * binder and clears loaded so another request can run.
 */
package com.nordetix.adlibrary;

import android.util.Log;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

public class AdmobNativeAd extends BaseAd implements
		NativeAppInstallAd.OnAppInstallAdLoadedListener, NativeContentAd.OnContentAdLoadedListener {
	private boolean loaded = false;
	int loadCount = 0;
	int layoutId;
	boolean loading = false;
	private NativeAdBinder nativeHolder;
	private AdListener adListener = new AdmobNativeListener(
			this);
	int maxLoads;
	int key = -1;
	final String adUnitId;
	private final int adSize;

	public AdmobNativeAd(AdInfo2 adInfo) {
		super(adInfo);
		adUnitId = adInfo.getUnitId();
		adSize = adInfo.getAdSize();
		maxLoads = adInfo.getMaxLoads();
		layoutId = adInfo.getLayoutId();

	}

	@Override
	public boolean isLoaded() {
		return loaded;
	}

	@Override
	public void show(ViewGroup parent) {
		// nativeHolder is null until a load succeeds and again after hide, so show needs a loaded
		// ad.
		nativeHolder.attach(parent);
	}

	@Override
	public void showWithStyle(ViewGroup parent, int styleId) {
		nativeHolder.attach(parent, styleId);
	}

	@Override
	public void load() {
		loadCount = 0;
		requestAd();
	}

	final void requestAd() {
		// Example: with maxLoads 3, load() allows up to three requests, and none starts while an
		// ad is held or a request is in flight.
		if (!loaded && !loading && loadCount < maxLoads) {
			loading = true;
			// Both formats are registered on one loader, so whichever comes back reaches its own
			// callback; the listener is given this instance.
			AdLoader am = new AdLoader.Builder(AdManager.getInstance()
					.getContext(), adUnitId).forAppInstallAd(this)
					.forContentAd(this).withAdListener(adListener)
					.withNativeAdOptions(new NativeAdOptions.Builder()
							.setImageOrientation(1)
							.setVideoOptions(
									new VideoOptions.Builder()
											.setStartMuted(false).build())
							.build()).build();
			am.loadAd(new AdRequest.Builder().build());
			++loadCount;
			Log.d("AdmobNativeBanner", key + " request ad " + adUnitId
					+ " time = " + loadCount);
		}
	}

	/**
	 * 互动广告从父类中删除
	 */
	@Override
	public void hide(ViewGroup containerView) {
		if (nativeHolder != null) {
			nativeHolder.detach(containerView);
		}
		nativeHolder = null;
		loaded = false;

	}

	@Override
	public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
		bindNativeAd(new AdmobAppInstallHolder(this, ad,
				adSize));
	}

	private void bindNativeAd(NativeAdBinder binder) {
		Log.d("AdmobNativeBanner", key + " admob native banner loadcompleted "
				+ adUnitId);
		nativeHolder = binder;
		loaded = true;
		loading = false;
		onLoadSuccess();
		// loadCount is cleared only after onLoadSuccess, which starts a fresh request budget.
		loadCount = 0;
	}

	@Override
	public void onContentAdLoaded(NativeContentAd ad) {
		bindNativeAd(new AdmobContentHolder(this, ad,
				adSize));
	}

	void attachMediaView(final MediaView mediaView) {
		mediaView.post(new MediaViewPoster(this, mediaView));
	}

	@Override
	public void setStyle(int key) {
		this.key = key;
	}
}
