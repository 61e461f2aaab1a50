/*
 * Loads and shows a Facebook native ad. requestAd builds a new NativeAd for each attempt, with
 * this instance as listener. onError retries until maxLoads attempts have failed and then reports
 * failure, while onAdLoaded marks the current ad loaded and stamps the time. showWithStyle
 * inflates a layout, fills whichever asset views it has, registers it and records it per parent,
 * then clears loaded so each load is shown once. hide unregisters the ad and removes that parent's
 * view.
 */
package com.nordetix.adlibrary;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.HashMap;
import java.util.Map;

public class FacebookNativeAd2 extends BaseAd implements AdListener {
	private String placementId;
	private NativeAd nativeAd;
	private int loadCount;
	private int maxLoads;
	private int layoutId;
	private boolean loading = false;
	private boolean loaded = false;
	/**
	 * Maps each parent to the ad view added to it, so hide removes the right view; while it has
	 * entries, requestAd keeps the old NativeAd alive.
	 */
	private Map<ViewGroup, View> containers = new HashMap<>();
	private long loadedTime;
	private  int adSize;

	private int key = -1;

	@Override
	public void setStyle(int key) {
		this.key = key;
	}
	public FacebookNativeAd2(AdInfo2 adInfo) {
		super(adInfo);
		this.adSize =adInfo.getAdSize();
		this.placementId = adInfo.getUnitId();
		this.layoutId = adInfo.getLayoutId();
		this.maxLoads = adInfo.getMaxLoads();
	}

	@Override
	public boolean isLoaded() {
		// Needs all of these: a NativeAd exists, the SDK reports it loaded, onAdLoaded set loaded,
		// and less than the expiry time has passed.
		return nativeAd != null && nativeAd.isAdLoaded() && loaded && !isExpired();
	}

	// a loaded ad is treated as stale after 30 minutes
	private boolean isExpired() {
		return SystemClock.elapsedRealtime() - loadedTime >= 1800_000;
	}

	@Override
	public void showWithStyle(ViewGroup parent, int styleId) {
		// Unlike isLoaded, this does not check expiry; with no completed load it adds nothing.
		if (nativeAd.isAdLoaded() && loaded) {
			Log.e("FacebookNative", key + " show facebook Key: " + placementId);
			String title = nativeAd.getAdTitle();
			String subtitle = nativeAd.getAdSubtitle();
			String description = nativeAd.getAdBody();
			NativeAd.Image adIcon = nativeAd.getAdIcon();
			String callToAction = nativeAd.getAdCallToAction();
			String adChoicesLinkUrl = nativeAd.getAdChoicesLinkUrl();
			NativeAd.Image adChoicesIcon = nativeAd.getAdChoicesIcon();
			LayoutInflater inflater = LayoutInflater.from(AdManager.getInstance().getContext());
			// styleId is inflated as the layout, and each asset view is filled only if that layout
			// contains it; an empty body, subtitle or social text leaves that view as inflated.
			View adRoot = inflater.inflate(styleId, parent, false);
			TextView titleView = (TextView) adRoot.findViewById(R.id.facebook_ad_title);
			if (titleView != null) {
				titleView.setText(title);
			}
			TextView callToActionView = (TextView) adRoot.findViewById(R.id.facebook_ad_action);
			if (callToActionView != null) {
				callToActionView.setText(callToAction);
			}
			ImageView mediaView = (ImageView) adRoot.findViewById(R.id.facebook_ad_icon);
			if (mediaView != null) {
				NativeAd.downloadAndDisplayImage(adIcon, mediaView);
			}
			MediaView adCover = (MediaView) adRoot.findViewById(R.id.facebook_ad_cover_image);
			if (adCover != null) {
				adCover.setNativeAd(nativeAd);
			}
			if (!TextUtils.isEmpty(description)) {
				TextView descriptionView = (TextView) adRoot.findViewById(R.id.facebook_ad_body);
				if (descriptionView != null) {
					descriptionView.setText(description);
				}
			}
			if (!TextUtils.isEmpty(subtitle)){
				TextView txSubtitle=adRoot.findViewById(R.id.facebook_ad_subtitle);
				if (txSubtitle!=null){
					txSubtitle.setText(subtitle);
				}
			}
			if (adChoicesIcon != null) {
				ImageView adChoices = (ImageView) adRoot.findViewById(R.id.facebook_ad_ad_choice);
				if (adChoices != null) {
					NativeAd.downloadAndDisplayImage(adChoicesIcon, adChoices);
					// The ad choices icon gets a click listener only when the link is non-empty.
					if (!TextUtils.isEmpty(adChoicesLinkUrl)){
						adChoices.setOnClickListener(new AdChoicesClickListener(this,adChoicesLinkUrl));
					}
				}
			}
			String sponsored=nativeAd.getAdSocialContext();
			if ( !TextUtils.isEmpty(sponsored)){
				TextView txSponsored=adRoot.findViewById(R.id.facebook_ad_social);
				if (txSponsored!=null) {
					txSponsored.setText(sponsored);
				}
			}
			nativeAd.registerViewForInteraction(adRoot);
			parent.addView(adRoot);
			containers.put(parent, adRoot);
			// Zeroing loadedTime and loaded makes isLoaded false after one show, so showing again
			// needs a new load.
			loadedTime = 0;
			loaded = false;
		}
	}

	@Override
	public void show(ViewGroup parent) {
		showWithStyle(parent, layoutId);
	}

	@Override
	public void load() {
		loadCount = 0;
		loadedTime = 0;
		requestAd();
	}

	private void requestAd() {
		// loadCount rises in onLoadFinished when the SDK answers, not here, so the loading flag is
		// what stops overlapping requests.
		if (!loading && loadCount < maxLoads) {
			loading = true;
			// An ad whose view is still in a container lives on until it is hidden.
			if (nativeAd != null && containers.isEmpty()) {
				nativeAd.destroy();
			}
			nativeAd = new NativeAd(AdManager.getInstance().getContext(),
					placementId);
			nativeAd.setAdListener(this);
			nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
			Log.d("FacebookNative", key + " facebook start load " + getName());
		}

	}

	@Override
	public void hide(ViewGroup parent) {
		if (nativeAd != null) {
			nativeAd.unregisterView();
		}
		// A parent with no recorded view is left unchanged, apart from the ad being unregistered.
		if (containers.containsKey(parent)) {
			parent.removeView(containers.remove(parent));
		}
	}

	private void onLoadFinished() {
		loading = false;
		++loadCount;
	}

	@Override
	public void onError(Ad ad, AdError adError) {
		Log.d("FacebookNative", key + " facebook load error " + getName() + " error is " + adError.getErrorMessage());
		onLoadFinished();
		// Example: with maxLoads 3, the first and second errors each trigger a retry; the third
		// makes loadCount 3 and calls onLoadFailed.
		if (loadCount < maxLoads) {
			requestAd();
		} else {
			onLoadFailed();
		}
	}

	@Override
	public void onAdLoaded(Ad ad) {
		Log.d("FacebookNative", key + " facebook load completed " + getName());
		onLoadFinished();
		// Only a result from the current NativeAd marks it loaded; loadCount is reset and
		// onLoadSuccess is called for any result.
		if (nativeAd == ad) {
			nativeAd.unregisterView();
			loadedTime = SystemClock.elapsedRealtime();
			loaded = true;
		}
		loadCount = 0;
		onLoadSuccess();

	}

	@Override
	public void onAdClicked(Ad ad) {

	}

	@Override
	public void onLoggingImpression(Ad ad) {

	}

}
