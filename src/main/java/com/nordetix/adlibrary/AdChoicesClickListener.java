package com.nordetix.adlibrary;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the AdChoices page of a Facebook native ad in the browser.
 */
class AdChoicesClickListener implements View.OnClickListener {
	final FacebookNativeAd2 owner;
	final String url;

	AdChoicesClickListener(FacebookNativeAd2 owner, String url) {
		this.owner = owner;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		v.getContext().startActivity(intent);
	}
}
