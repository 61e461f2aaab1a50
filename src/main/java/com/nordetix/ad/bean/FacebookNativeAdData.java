/*
 * Adapts an SDK com.facebook.ads.NativeAd to the app's NativeAd interface so that the same layout
 * ids used by CustomNativeAdData can show it. Text and rating come straight from the SDK object,
 * icons load through the SDK's downloadAndDisplayImage, and the cover slot becomes a MediaView
 * that the SDK fills. Binding claims the container through its tag and fills the views. It then
 * registers the container, or a list of clickable views, with the SDK and places a fresh
 * AdChoicesView in the choices container. Unregistering is passed on to the SDK.
 */
package com.nordetix.ad.bean;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.nordetix.ad.R;

import java.util.List;

public class FacebookNativeAdData implements NativeAd {
	private com.facebook.ads.NativeAd mAd;
	public FacebookNativeAdData(com.facebook.ads.NativeAd ad) {
		mAd = ad;
	}

	@Override
	public String getAdSocialContext() {
		return mAd.getAdSocialContext();
	}

	@Override
	public String getAdCallToAction() {
		return mAd.getAdCallToAction();
	}

	@Override
	public String getAdBody() {
		return mAd.getAdBody();
	}

	@Override
	public void showIcon(ImageView icon) {
		// When the ad has no icon, the ImageView keeps its current content.
		com.facebook.ads.NativeAd.Image adIcon = mAd.getAdIcon();
		if(adIcon != null){
			com.facebook.ads.NativeAd.downloadAndDisplayImage(adIcon,icon);
		}
	}

	@Override
	public void showImage(ImageView image) {
		// When the ad has no cover image, the view keeps its current content.
		com.facebook.ads.NativeAd.Image adImage = mAd.getAdCoverImage();
		if(adImage != null){
			com.facebook.ads.NativeAd.downloadAndDisplayImage(adImage,image);
		}
	}

	@Override
	public void applyAdView(View contView) {
		// Order matters: the fields are filled, then the view is registered, then the choices
		// view is replaced.
		doViewApply(contView);
		mAd.registerViewForInteraction(contView);
		addAdChoicesView(contView);
	}

	private void addAdChoicesView(View contView) {
		// If this id is present it must be a ViewGroup for the cast. The container is emptied
		// first so that rebinding never stacks two choices views.
		ViewGroup container = (ViewGroup) contView.findViewById(R.id.facebook_native_ad_choices_container);
		if(container!=null){
			AdChoicesView adChoicesView = new AdChoicesView(contView.getContext(), mAd, true);
			container.removeAllViews();
			container.addView(adChoicesView);
		}
	}
	
	private void doViewApply(View contView) {
		// An ad of a different object already bound here is unregistered first; this same ad
		// binding again skips that step.
		if(contView.getTag()!=null){
			NativeAd oldAd =  (NativeAd) contView.getTag();
			if(this!=oldAd){
					oldAd.unregisteView(contView);
			}
		}
		
		// The tag lets the next binding find this ad and unregister it.
		contView.setTag(this);
		
		String title = getAdTitle();
		String socialContext = getAdSocialContext();
		String callToAction = getAdCallToAction();
		String body = getAdBody();

		contView.setVisibility(View.VISIBLE);
		ImageView adIconView = (ImageView) contView.findViewById(R.id.facebook_native_ad_icon);
		View adImage = contView.findViewById(R.id.facebook_native_ad_image);
		TextView adTitle = (TextView) contView.findViewById(R.id.facebook_native_ad_title);
		TextView adBody = (TextView) contView.findViewById(R.id.facebook_native_ad_desc);
		TextView adSocialContext = (TextView) contView.findViewById(R.id.facebook_native_ad_social);
		Button adCallToAction = (Button) contView.findViewById(R.id.facebook_native_ad_btn);
		RatingBar adStarRating = (RatingBar) contView.findViewById(R.id.facebook_native_ad_rating);
	
		

		if (adTitle != null) {
			adTitle.setText(title);
		}

		if (adBody != null) {
			adBody.setText(body);
		}

		if (adSocialContext != null) {
			adSocialContext.setText(socialContext);
		}

		if (adCallToAction != null) {
			adCallToAction.setText(callToAction);
		}

		if (adIconView != null) {
			showIcon(adIconView);
		}

		if (adImage != null) {
			// 非 MediaView 的占位视图替换为同 id、同布局参数的 MediaView
			if (!(adImage instanceof MediaView)) {
				int id = adImage.getId();
				ViewGroup.LayoutParams params = adImage.getLayoutParams();
				ViewGroup parent = (ViewGroup) adImage.getParent();
				int index = getChildIndex(parent, adImage);
				// -1 means the placeholder was not found among its parent's children; no MediaView
				// is made and the cover stays empty.
				if (index != -1) {
					parent.removeView(adImage);
					MediaView image = new MediaView(contView.getContext());
					image.setLayoutParams(params);
					image.setId(id);
					parent.addView(image, index);
					adImage = image;
				}
			}

			// Holds for a MediaView that was there from the start and for the replacement just
			// inserted.
			if (adImage instanceof MediaView) {
				((MediaView)adImage).setNativeAd(mAd);
			}
		}

		if (adStarRating != null) {
			showRating(adStarRating);
		}
	}

	/**
	 * Linear scan by identity that returns the child's position in p, or -1 when it is absent or p
	 * is empty.
	 */
	private int getChildIndex(ViewGroup p, View child) {
		int index = -1;
		for (int i = 0; i < p.getChildCount(); i++) {
			View tmp = p.getChildAt(i);
			if (tmp == child) {
				index = i;
				break;
			}
		}

		return index;
	}

	
	@Override
	public String getAdTitle() {
		return mAd.getAdTitle();
	}

	@Override
	public void showRating(RatingBar rating) {
		// The star count is truncated from the scale and the fill comes from the value. For
		// example, 5.0 and 4.5 give 4.5 of 5 stars. With no rating the bar is hidden.
		com.facebook.ads.NativeAd.Rating adRating = mAd.getAdStarRating();
		if(adRating != null){
			rating.setVisibility(View.VISIBLE);
			rating.setNumStars((int) adRating.getScale());
			rating.setRating((float)adRating.getValue());
		}else {
			rating.setVisibility(View.GONE);
		}
	}


	@Override
	public void applyAdView(View view, List viewList) {
		doViewApply(view);
		// Only the views in viewList are registered for clicks, although doViewApply still filled
		// the whole container.
		mAd.registerViewForInteraction(view,viewList);
		addAdChoicesView(view);
	}

	@Override
	public void unregisteView(View view) {
		// The SDK call takes no view, so the ad's registration is dropped whatever view is passed.
		mAd.unregisterView();
	}
}
