package com.nordetix.adlibrary;

import android.view.ViewGroup;

import com.google.android.gms.ads.formats.MediaView;

/**
 * Runs once the media view is laid out: gives it a 16:9 height for its width.
 */
class MediaViewPoster implements Runnable {
	final AdmobNativeAd owner;
	final MediaView mediaView;

	MediaViewPoster(AdmobNativeAd owner, MediaView mediaView) {
		this.owner = owner;
		this.mediaView = mediaView;
	}

	@Override
	public void run() {
		ViewGroup.LayoutParams params = mediaView.getLayoutParams();
		if (params != null && mediaView.getWidth() > 0) {
			params.height = mediaView.getWidth() * 9 / 16;
			mediaView.setLayoutParams(params);
		}
	}
}
