/*
 * Callback contract for a native ad finishing its load or failing to load.
 */
package com.nordetix.ad.inf;

public interface AdMobNativeAdListener {
	public void onAdLoaded();
	public void onAdFailedToLoad();
}
