package com.nordetix.ad.inf;

/**
 * OnAdStateChangeListener with empty callbacks; subclasses override the ones they need.
 */
public abstract class SimpleAdStateChangeListener implements OnAdStateChangeListener {
	@Override
	public void onAdLoaded() {
	}

	@Override
	public void onAdLoadFailed(int errorCode) {
	}

	@Override
	public void onAdCannotShow(int cause) {
	}

	@Override
	public void onAdOpened() {
	}

	@Override
	public void onAdClosed() {
	}

	@Override
	public void onAdClicked() {
	}
}
