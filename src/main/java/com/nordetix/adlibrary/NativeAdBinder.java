package com.nordetix.adlibrary;

import android.view.View;
import android.view.ViewGroup;

/**
 * Puts the view of one loaded native ad into a container and takes it out again; subclasses build
 * and destroy the view.
 */
abstract class NativeAdBinder {
	final BaseAd ad;
	private View view;

	NativeAdBinder(BaseAd ad) {
		this.ad = ad;
	}

	protected abstract View createView(ViewGroup container);

	protected abstract View inflateAd(ViewGroup container, int layoutRes);

	protected abstract void destroyView(View view);

	void attach(ViewGroup container) {
		show(container, createView(container));
	}

	/**
	 * styleId is the layout the location uses for this platform.
	 */
	void attach(ViewGroup container, int styleId) {
		show(container, inflateAd(container, styleId));
	}

	private void show(ViewGroup container, View adView) {
		view = adView;
		container.addView(view);
	}

	void detach(ViewGroup container) {
		if (view != null) {
			container.removeView(view);
			destroyView(view);
			view = null;
		}
	}
}
