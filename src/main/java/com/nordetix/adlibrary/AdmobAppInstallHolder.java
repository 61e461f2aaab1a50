/*
 * Builds the view for an AdMob app-install native ad. The constructor picks the content layout.
 * createView inflates a NativeAppInstallAdView wrapper, nests that layout inside it, fills the
 * headline, body, rating, icon and call-to-action, registers each view and binds the ad last.
 * destroyView detaches video media before destroying the ad.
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
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

class AdmobAppInstallHolder extends NativeAdBinder {

	private final NativeAppInstallAd nativeAd;
	private final int layoutRes;
	final AdmobNativeAd owner;

	public AdmobAppInstallHolder(AdmobNativeAd owner, NativeAppInstallAd ad, int adSize) {
		super(owner);
		this.owner = owner;
		this.nativeAd = ad;
		// A nonzero owner layoutId overrides the size choice; otherwise adSize 1 picks the medium
		// rectangle layout and any other value picks the banner layout.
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
		View adRoot = inflater.inflate(R.layout.layout_native_app_install_adview, container, false);
		// The content layout is added under the wrapper, so every asset view found below sits
		// inside the view that setNativeAd binds.
		View contentView = inflater.inflate(layoutRes, container, false);
		((NativeAppInstallAdView) adRoot).addView(contentView);

		// 标题
		final CharSequence headline = nativeAd.getHeadline();
		NativeAd.Image cureImage = nativeAd.getIcon();

		TextView headlineView = (TextView) adRoot.findViewById(R.id.admob_ad_headline);
		MediaView mediaView = (MediaView) adRoot.findViewById(R.id.admob_ad_media);
		// The owner posts a MediaViewPoster on the media view.
		owner.attachMediaView(mediaView);
		final Double reviewScore = nativeAd.getStarRating();
		// button文字
		final CharSequence btnContent = nativeAd.getCallToAction();
		final CharSequence description = nativeAd.getBody();

		final ImageView iconImage = (ImageView) adRoot.findViewById(R.id.admob_ad_icon);

		TextView bodyView = (TextView) adRoot.findViewById(R.id.admob_ad_body);
		// Only the body view may be missing from the layout; the rating, icon, button, headline
		// and media views must exist in every layout used here.
		if (bodyView != null) {
			bodyView.setText(description);
			((NativeAppInstallAdView) adRoot).setBodyView(bodyView);
		}
		RatingBar rating = (RatingBar) adRoot.findViewById(R.id.admob_ad_rating);
		// A null star rating hides the bar rather than showing zero stars; a null icon likewise
		// hides the icon view.
		if (reviewScore != null) {
			rating.setRating(reviewScore.floatValue());
		} else {
			rating.setVisibility(View.GONE);
		}

		if (cureImage != null) {
			iconImage.setImageDrawable(cureImage.getDrawable());

		} else {
			iconImage.setVisibility(View.GONE);
		}
		TextView buttonView = (TextView) adRoot.findViewById(R.id.admob_ad_calltoaction);
		buttonView.setText(btnContent);
		headlineView.setText(headline);
		((NativeAppInstallAdView) adRoot).setHeadlineView(headlineView);
		((NativeAppInstallAdView) adRoot).setMediaView(mediaView);
		((NativeAppInstallAdView) adRoot).setStarRatingView(rating);
		((NativeAppInstallAdView) adRoot).setCallToActionView(buttonView);
		((NativeAppInstallAdView) adRoot).setIconView(iconImage);

		((NativeAppInstallAdView) adRoot).setNativeAd(nativeAd);

		return adRoot;
	}

	@Override
	protected View createView(ViewGroup container) {
		return inflateAd(container, layoutRes);
	}

	@Override
	protected void destroyView(View view) {
		NativeAppInstallAdView appInstallAdView = (NativeAppInstallAdView) view;
		// For video ads the media view is cleared and the ad rebound on the wrapper before
		// destroy; other ads are destroyed directly.
		if (nativeAd.getVideoController().hasVideoContent()) {
			appInstallAdView.setMediaView(null);
			appInstallAdView.setNativeAd(nativeAd);
		}
		nativeAd.destroy();
	}
}
