package com.nordetix.adlibrary;

import android.view.ViewGroup;

/**
 * One ad location: its AdInfo2 entries in order of preference, the one it shows, and how often each
 * was shown there.
 */
public interface AdPool {
	/**
	 * An ad of this location failed to load: the next ones are requested.
	 */
	void onAdLoadFailed(BaseAd ad);

	boolean isReady();

	/**
	 * Forgets how often each ad was shown here.
	 */
	void resetShownCounts();

	/**
	 * Hides the ad shown here.
	 */
	void hideShown();

	/**
	 * Requests this location's ads again, from the first group on.
	 */
	void reload();

	/**
	 * Whether the ad ranks before the one shown here.
	 */
	boolean isAvailable(AdInfo2 info);

	boolean hasConfig(AdInfo2 info);

	boolean isShowing();

	void onAdLoaded(BaseAd ad);

	void onAdDismissedAt(int loc, BaseAd ad);

	void onAdDisplayedAt(int loc, BaseAd ad);

	int getLocationId();

	AdInfo2 getShownConfig();

	void showIn(ViewGroup parent);
}
