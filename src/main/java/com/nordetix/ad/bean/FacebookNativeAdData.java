package com.nordetix.ad.bean;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.facebook.ads.ac;
import com.facebook.ads.ae;
import com.facebook.ads.b_2;
import com.facebook.ads.w;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordetix.ad.R;
import com.nordetix.ad.utils.DialogController;
import com.nordetix.ad.utils.ExitDialogController;

import java.util.List;

/**
 * Fills the same layout ids as CustomNativeAdData from the ad object held in mAd.
 */
public class FacebookNativeAdData implements NativeAd {
	final ExitFacebookNativeAd outer;
	private w mAd;
	public FacebookNativeAdData(ExitFacebookNativeAd adv,
			w ad) {
		outer = adv;
		mAd = ad;
	}

	@Override
	public String getAdSocialContext() {
		return mAd.i();
	}

	@Override
	public String getAdCallToAction() {
		return mAd.h();
	}

	@Override
	public String getAdBody() {
		return mAd.g();
	}

	@Override
	public void showIcon(ImageView icon) {
		// If there is no icon the view is left untouched. The same holds for the image below.
		ac adIcon = mAd.d();
		if(adIcon != null){
			w.a(adIcon,icon);
		}
	}

	@Override
	public void showImage(ImageView image) {
		ac adImage = mAd.e();
		if(adImage != null){
			w.a(adImage,image);
		}
	}

	@Override
	public void applyAdView(View contView) {
		// Order matters: the fields are filled, then mAd.a registers the view, then the choices
		// view is replaced.
		doViewApply(contView);
		mAd.a(contView);
		addAdChoicesView(contView);
	}

	private void addAdChoicesView(View contView) {
		ViewGroup container = (ViewGroup) contView.findViewById(R.id.facebook_native_ad_choices_container);
		if(container!=null){
			// The container's content is replaced on every bind, so repeated binds never stack
			// choices views. The container must be a ViewGroup, or the cast throws.
			b_2 adChoicesView = new b_2(contView.getContext(), mAd, true);
			container.removeAllViews();
			container.addView(adChoicesView);
		}
	}
	
	private void doViewApply(View contView) {
		// A different previous ad is unregistered. Rebinding the same ad skips that step.
		if(contView.getTag()!=null){
			NativeAd oldAd =  (NativeAd) contView.getTag();
			if(this!=oldAd){
					oldAd.unregisteView(contView);
			}
		}
		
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
				// At -1 the placeholder is kept, and the ad is not set because it is not a
				// MediaView.
				int index = getChildIndex(parent, adImage);
				if (index != -1) {
					parent.removeView(adImage);
					MediaView image = new MediaView(contView.getContext());
					image.setLayoutParams(params);
					image.setId(id);
					parent.addView(image, index);
					adImage = image;
				}
			}

			if (adImage instanceof MediaView) {
				((MediaView)adImage).setNativeAd(mAd);
			}
		}

		if (adStarRating != null) {
			showRating(adStarRating);
		}
	}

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
		return mAd.f();
	}

	@Override
	public void showRating(RatingBar rating) {
		// The star count is truncated from b() and the fill comes from a(). For example, 5.0 and
		// 4.5 give 4.5 of 5 stars. With no rating the bar is hidden.
		ae adRating = mAd.j();
		if(adRating != null){
			rating.setVisibility(View.VISIBLE);
			rating.setNumStars((int) adRating.b());
			rating.setRating((float)adRating.a());
		}else {
			rating.setVisibility(View.GONE);
		}
	}


	@Override
	public void applyAdView(View view, List viewList) {
		doViewApply(view);
		mAd.a(view,viewList);
		addAdChoicesView(view);
	}

	@Override
	public void unregisteView(View view) {
		mAd.p();
	}


	private DialogController mydialogController;
	private ExitDialogController myExitDialogController;

	@Override
	public void applyAdView(DialogController dialogController) {
		if (dialogController.isNeedShowBtn()) {
			// Unlike showImage, there is no null check on e() here, so e() must be non-null
			// whenever the button is shown.
			ImageLoader.getInstance().displayImage(mAd.e().a(), dialogController.getBtnView());
		}

		// Stored in the shared static used by ExitFacebookNativeAd.
		ExitFacebookNativeAd.postion = dialogController.getPosition();
		applyAdView(dialogController.getContentView());
		mydialogController = dialogController;
		dialogController.getBtnView().setOnClickListener(new j(this, dialogController));
	}

	@Override
	public void applyAdView(ExitDialogController exitDialogController) {
		if(exitDialogController.isNeedShowBtn()){
			showImage(exitDialogController.getBtnView());
		}
		ExitFacebookNativeAd.postion = exitDialogController.getPosition();
		ExitFacebookNativeAd.anim = exitDialogController.getAnim();
		applyAdView(exitDialogController.getContentView());
		myExitDialogController = exitDialogController;
		exitDialogController.getBtnView().setOnClickListener(new k(this, exitDialogController));
	}
	@Override
	public void showDialog() {
		myExitDialogController.showDialog();
	}

	@Override
	public void applyAdView(View contView, int position) {
	}
}
