/*
 * Adapts an AppInfo record to the NativeAd interface so that a layout built with the shared ad
 * view ids can show an in-house app promotion. applyAdView fills in the title, body, category,
 * button text, icon, cover image and rating for whichever of those ids the container holds. It
 * then routes clicks from the container and from every view inside it to this object. The optional
 * apply task runs each time the view is filled, and the click task runs on every click, so callers
 * set both before calling applyAdView. Images load through the Universal Image Loader singleton.
 */
package com.nordetix.ad.bean;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordetix.ad.R;
import com.nordetix.apps.bean.AppInfo;

import java.util.Iterator;
import java.util.List;

public class CustomNativeAdData implements View.OnClickListener, NativeAd {
	private AppInfo mApp;

	/**
	 * Run by onClick on every click on a registered view; while null, a click only logs.
	 */
	private Runnable mClickTask;
	/**
	 * Run at the start of each doViewApply, before any view is touched, so it fires once for each
	 * binding.
	 */
	private Runnable mApplyTask;

	public CustomNativeAdData(AppInfo app) {
		mApp = app;
	}

	public void setClickTask(Runnable task) {
		mClickTask = task;
	}

	public void setApplyTask(Runnable task) {
		mApplyTask = task;
	}

	@Override
	public String getAdSocialContext() {
		return mApp.getCate();
	}

	@Override
	public String getAdCallToAction() {
		// The button shows the app name, which is the same text that getAdTitle returns.
		return mApp.getAppName();
	}

	@Override
	public String getAdBody() {
		return mApp.getDescription();
	}

	@Override
	public void showIcon(ImageView iconview) {
		ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.displayImage(mApp.getIconUrl(), iconview);
	}

	@Override
	public void showImage(ImageView image) {
		ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.displayImage(mApp.getDetailImageUrl(), image);
	}

	@Override
	public void applyAdView(View contView) {
		// Filling must come first because registration walks the finished tree; that way a cover
		// ImageView swapped in by doViewApply also gets the click listener.
		doViewApply(contView);
		registerViewForInteraction(contView);
	}

	private void doViewApply(View contView) {
		if (mApplyTask != null) {
			mApplyTask.run();
		}

		String title = getAdTitle();
		String socialContext = getAdSocialContext();
		String callToAction = getAdCallToAction();
		String body = getAdBody();

		// Any lookup may return null when the layout lacks that id, and each field below is
		// skipped on its own, so partial layouts work.
		contView.setVisibility(View.VISIBLE);
		ImageView adIconView = (ImageView) contView.findViewById(R.id.facebook_native_ad_icon);
		View adImage = contView.findViewById(R.id.facebook_native_ad_image);
		TextView adTitle = (TextView) contView.findViewById(R.id.facebook_native_ad_title);
		TextView adBody = (TextView) contView.findViewById(R.id.facebook_native_ad_desc);
		TextView adSocialContext = (TextView) contView.findViewById(R.id.facebook_native_ad_social);
		Button adCallToAction = (Button) contView.findViewById(R.id.facebook_native_ad_btn);
		RatingBar adStarRating = (RatingBar) contView.findViewById(R.id.facebook_native_ad_rating);
		View adChoice = contView.findViewById(R.id.facebook_native_ad_choices_container);

		// Anything left in the choices container is removed, since this ad puts nothing there.
		if (adChoice != null && adChoice instanceof ViewGroup) {
			((ViewGroup) adChoice).removeAllViewsInLayout();
		}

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
			// 非 ImageView 的占位视图替换为同 id、同布局参数的 ImageView
			if (!(adImage instanceof ImageView)) {
				// Id and layout params are taken before removal so the new ImageView sits in the
				// placeholder's exact slot; FIT_XY stretches the image to fill it.
				int id = adImage.getId();
				ViewGroup parent = (ViewGroup) adImage.getParent();
				ViewGroup.LayoutParams params = adImage.getLayoutParams();

				int index = getChildIndex(parent, adImage);
				// -1 means the placeholder was not found among its parent's children; it then
				// stays in place and, not being an ImageView, gets no image.
				if (index != -1) {
					parent.removeView(adImage);

					ImageView image = new ImageView(contView.getContext());
					image.setLayoutParams(params);
					image.setId(id);
					image.setScaleType(ImageView.ScaleType.FIT_XY);
					parent.addView(image, index);

					adImage = image;
				}
			}

			// True for an ImageView that was there from the start and for the replacement just
			// inserted.
			if (adImage instanceof ImageView) {
				showImage((ImageView) adImage);
			}
		}

		if (adStarRating != null) {
			showRating(adStarRating);
		}
	}

	/**
	 * Linear scan by identity that returns the child's position in p, or -1 when it is absent; an
	 * empty parent gives -1.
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

	private void registerViewForInteraction(View view) {
		registeAd(view);
	}

	private void registerViewForInteraction(View view, List viewlist) {
		registeAd(view);
		// Each extra view in the list also gets this object as its click listener; every element
		// must be a View for the cast to pass.
		for (Iterator i = viewlist.iterator(); i.hasNext();) {
			Object object = i.next();
			View child = (View) object;
			child.setOnClickListener(this);
		}
	}

	/**
	 * A NativeAd in the tag marks the container as bound to an ad, which unregisters first. If the
	 * tag is this same object, its unregisteView clears the root listener and setListener below
	 * sets it again.
	 */
	private void registeAd(View view) {
		if (view.getTag() != null) {
			NativeAd oldAd = (NativeAd) view.getTag();
			oldAd.unregisteView(view);
		}
		view.setTag(this);
		setListener(view);
	}

	/**
	 * Depth-first, with children handled before the view itself, so every view in the tree, leaves
	 * included, sends its clicks to onClick.
	 */
	private void setListener(View view) {
		if (view instanceof ViewGroup) {
			ViewGroup parent = (ViewGroup) view;
			for (int i = 0; i < parent.getChildCount(); i++) {
				View child = parent.getChildAt(i);
				setListener(child);
			}
		}
		view.setOnClickListener(this);
	}

	@Override
	public String getAdTitle() {
		return mApp.getAppName();
	}

	@Override
	public void showRating(RatingBar rating) {
		// The layout's star count is kept, raised only if the level exceeds it, so the rating
		// fills part of the bar.
		int point = mApp.getLevel();
		rating.setVisibility(View.VISIBLE);
		// For example, a layout with 5 stars and level 3 shows 3 of 5 stars, while level 7 raises
		// the bar to 7 full stars.
		rating.setNumStars(Math.max(rating.getNumStars(), point));
		rating.setRating(point);
	}

	@Override
	public void onClick(View view) {
		// Logged at error level on every click, before the task runs.
		Log.e("AD", "click ad");
		if (mClickTask != null) {
			mClickTask.run();
		}
	}

	@Override
	public void applyAdView(View view, List viewList) {
		doViewApply(view);
		registerViewForInteraction(view, viewList);
	}

	@Override
	public void unregisteView(View view) {
		// Only the root view's listener is cleared; descendants set up by setListener still point
		// at this ad.
		view.setOnClickListener(null);
	}
}
