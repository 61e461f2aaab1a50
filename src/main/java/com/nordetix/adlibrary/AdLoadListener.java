/*
 * Callbacks telling whether a BaseAd finished loading or failed.
 */
package com.nordetix.adlibrary;

public interface AdLoadListener {

	void onAdReady(BaseAd ad);

	void onAdFailed(BaseAd ad);

}
