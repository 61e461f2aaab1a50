/*
 * Builds the view for an AdMob content native ad. The constructor picks the content layout.
 * createView inflates a NativeContentAdView wrapper, nests the layout inside it, fills the
 * headline, body, call-to-action and logo, registers those views and binds the ad last, keeping
 * the rating bar hidden. destroyView detaches video media before destroying the ad.
 */
package com.nordetix.adlibrary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

class AdmobContentHolder extends NativeAdBinder {

	private final NativeContentAd nativeAd;

	private final int layoutRes;
	final AdmobNativeAd owner;

	public AdmobContentHolder(AdmobNativeAd owner, NativeContentAd ad, int adSize) {
		super(owner);
		this.owner = owner;
		this.nativeAd = ad;
		// A nonzero owner layoutId wins; otherwise adSize 1 selects the medium rectangle layout
		// and any other value selects the banner layout.
		if (owner.layoutId != 0) {
			layoutRes = owner.layoutId;
		} else {
			layoutRes = adSize == 1 ? R.layout.layout_admob_native_medium_rectangle
					: R.layout.layout_admob_native_banner;
		}
	}

	@Override
	protected View inflateAd(ViewGroup container, int layoutRes) {
		Context ctx = AdManager.getInstance().getContext();
		LayoutInflater inflater = LayoutInflater.from(ctx);
		View adRoot = inflater.inflate(R.layout.layout_native_content_adview, container, false);
		// Nesting the content layout under the wrapper puts every asset view found below inside
		// the view that setNativeAd binds.
		View contentView = inflater.inflate(layoutRes, container, false);
		((NativeContentAdView) adRoot).addView(contentView);

		// 标题
		final CharSequence headline = nativeAd.getHeadline();

		TextView headlineView = (TextView) adRoot.findViewById(R.id.admob_ad_headline);
		MediaView mediaView = (MediaView) adRoot.findViewById(R.id.admob_ad_media);
		owner.attachMediaView(mediaView);
		// button文字
		final CharSequence btnContent = nativeAd.getCallToAction();
		final CharSequence description = nativeAd.getBody();

		final ImageView iconImage = (ImageView) adRoot.findViewById(R.id.admob_ad_icon);

		TextView bodyView = (TextView) adRoot.findViewById(R.id.admob_ad_body);
		// Only the body view may be missing from the layout; the rating, icon, media, button and
		// headline views must be present.
		if (bodyView != null) {
			bodyView.setText(description);
			((NativeContentAdView) adRoot).setBodyView(bodyView);
		}
		RatingBar rating = (RatingBar) adRoot.findViewById(R.id.admob_ad_rating);
		// The shared layouts contain a rating bar, but no star rating is read for this format, so
		// the bar is always hidden.
		rating.setVisibility(View.GONE);

		// The logo fills the icon slot and is registered as the logo view; with no logo the view
		// is hidden.
		if (nativeAd.getLogo() != null) {
			iconImage.setImageDrawable(nativeAd.getLogo().getDrawable());

		} else {
			iconImage.setVisibility(View.GONE);
		}
		TextView buttonView = (TextView) adRoot.findViewById(R.id.admob_ad_calltoaction);
		buttonView.setText(btnContent);
		headlineView.setText(headline);
		((NativeContentAdView) adRoot).setHeadlineView(headlineView);
		((NativeContentAdView) adRoot).setMediaView(mediaView);
		((NativeContentAdView) adRoot).setCallToActionView(buttonView);
		((NativeContentAdView) adRoot).setLogoView(iconImage);

		((NativeContentAdView) adRoot).setNativeAd(nativeAd);

		return adRoot;
	}

	@Override
	protected View createView(ViewGroup container) {
		return inflateAd(container, layoutRes);
	}

	@Override
	protected void destroyView(View view) {
		NativeContentAdView adView = (NativeContentAdView) view;
		// Video ads get their media view cleared and the ad rebound before destroy; other ads are
		// destroyed directly.
		if (nativeAd.getVideoController().hasVideoContent()) {
			adView.setMediaView(null);
			adView.setNativeAd(nativeAd);
		}
		nativeAd.destroy();
	}

}
