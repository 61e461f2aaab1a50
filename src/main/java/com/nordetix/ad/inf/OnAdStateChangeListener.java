package com.nordetix.ad.inf;

/**
 * State of an ad as an RCAd or a banner reports it to the screen that shows it.
 */
public interface OnAdStateChangeListener {
	public void onAdLoaded();

	public void onAdLoadFailed(int errorCode);

	/**
	 * The ad loaded but may not be shown, for example past its daily cap.
	 */
	public void onAdCannotShow(int cause);

	public void onAdOpened();

	public void onAdClosed();

	public void onAdClicked();
}
