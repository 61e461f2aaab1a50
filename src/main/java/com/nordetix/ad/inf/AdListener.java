package com.nordetix.ad.inf;

/**
 * Callbacks an {@link com.nordetix.ad.bean.Ad} gives its controller: load result, open, close and
 * click.
 */
public interface AdListener {
	public void onAdLoaded();

	public void onAdFailedToLoad(int errorCode);

	public void onAdOpened();

	public void onAdClosed();

	public void onAdClicked();
}
